/*
 * Holds an image URL read from a response, with no setter.
 */
package com.Renrivo.android.chayns.api.models;

public class Image {
    private String url;

    public String getUrl() {
        return url;
    }
}
