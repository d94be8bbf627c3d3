/*
 * Answer to the settings request: the location's settings and, when some were saved for the device
 * token sent, its push settings. Either is null when its key is absent.
 */
package com.Renrivo.android.chayns.api.models.response;

import com.Renrivo.android.chayns.api.models.LocationSettings;
import com.Renrivo.android.chayns.api.models.PushSettings;

public class SettingsResponse extends BaseResponse {
    private LocationSettings locationSettings;
    private PushSettings pushSettings;

    public LocationSettings getLocationSettings() {
        return locationSettings;
    }

    public PushSettings getPushSettings() {
        return pushSettings;
    }
}
