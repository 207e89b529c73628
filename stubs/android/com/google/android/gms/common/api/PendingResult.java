/*
 * Stand-in for Google Play services' PendingResult (Google Fit is not served): the stand-in
 * answers at once, so await hands back the result it was made with.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
