/*
 * Answer to saving push settings: status and message plus the returned settings, which are null on
 * error.
 */
package com.Renrivo.android.chayns.api.models.response;

import com.Renrivo.android.chayns.api.models.PushSettings;

public class PushSettingsResponse extends BaseResponse {
    private PushSettings pushSettings;

    public PushSettings getPushSettings() {
        return pushSettings;
    }
}
