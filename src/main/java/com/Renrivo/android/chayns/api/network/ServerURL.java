package com.Renrivo.android.chayns.api.network;

import android.content.Context;

import com.Renrivo.android.chayns.api.R;

public class ServerURL {

    /**
     * The URL string resource (release or debug) formatted with the API version and location ID.
     */
    public static String getAPIURL(Context _context, String _apiVersion, int _locationID, boolean _debugServer) {
        return _context.getString(_debugServer ? R.string.chayns_api_URL_DEBUG : R.string.chayns_api_URL, _apiVersion, _locationID);
    }
}
