/*
 * An on/off push flag, sent in requests and read back from responses.
 */
package com.Renrivo.android.chayns.api.models;

public class PushSettings {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }
}
