/*
 * Stand-in for Google Fit's DataSource (Google Fit is not served): the app that recorded a data
 * point.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {

    private final String appPackageName;

    DataSource(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
