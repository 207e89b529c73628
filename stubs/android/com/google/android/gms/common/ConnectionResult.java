/*
 * Stand-in for Google Play services' ConnectionResult (Google Fit is not served): the app only
 * receives it in OnConnectionFailedListener.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
