/*
 * Body of the push-settings POST: device name, device token and settings. They are fixed in the
 * constructor, and since there are no getters, they reach the server only through serialization.
 */
package com.Renrivo.android.chayns.api.models.request;

import com.Renrivo.android.chayns.api.models.PushSettings;

public class PushSettingsRequest {
    private String deviceName;
    private String deviceToken;
    private PushSettings pushSettings;

    public PushSettingsRequest(String _deviceName, String _deviceToken, PushSettings _pushSettings) {
        deviceName = _deviceName;
        deviceToken = _deviceToken;
        pushSettings = _pushSettings;
    }
}
