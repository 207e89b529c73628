/*
 * Stand-in for Google Play services' Scopes (Google Fit is not served): the scope names the app
 * asks for.
 */
package com.google.android.gms.common;

public final class Scopes {

    public static final String FITNESS_ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";
    public static final String FITNESS_BODY_READ = "https://www.googleapis.com/auth/fitness.body.read";
    public static final String FITNESS_LOCATION_READ = "https://www.googleapis.com/auth/fitness.location.read";
}
