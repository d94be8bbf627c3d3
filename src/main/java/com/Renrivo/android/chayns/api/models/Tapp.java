/*
 * ID, name and URL of one tapp as listed in a tapps response; it has no setters.
 */
package com.Renrivo.android.chayns.api.models;

/**
 * One of the location's tabs/apps.
 */
public class Tapp {
    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
