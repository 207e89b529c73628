/*
 * Stand-in for the Android desugar runtime's ThrowableExtension (not served by any registry):
 * only the member the app calls.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
