package com.Renrivo.android.chayns.api;

public final class R {
    public static final class string {
        public static final int api_version = 0x7f0d006e;
        public static final int chayns_api_URL = 0x7f0d008e;
        public static final int chayns_api_URL_DEBUG = 0x7f0d008f;
        public static final int com_tobit_android_chayns_api_SITEID1 = 0x7f0d0095;
        public static final int com_tobit_android_chayns_api_SITEID2 = 0x7f0d0096;
        public static final int meta_data_API_VERSION = 0x7f0d012f;
        public static final int meta_data_LOCATIONID = 0x7f0d0130;
    }

}
