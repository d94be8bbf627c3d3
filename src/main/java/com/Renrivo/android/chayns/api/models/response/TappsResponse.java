/*
 * Answer listing the location's tapps in the server's order; the list is null without a tapps key.
 */
package com.Renrivo.android.chayns.api.models.response;

import com.Renrivo.android.chayns.api.models.Tapp;

import java.util.List;

public class TappsResponse extends BaseResponse {
    private List<Tapp> tapps;

    public List<Tapp> getTapps() {
        return tapps;
    }
}
