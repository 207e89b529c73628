/*
 * Stand-in for Google sign-in's GoogleSignIn (Google sign-in is not served). No account is signed
 * in on the device, so hasPermissions is false and requestPermissions opens the account consent
 * screen for a result; whoever plays that screen (a test) answers it with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {

    public static final String ACTION_CONSENT = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        fragment.startActivityForResult(new Intent(ACTION_CONSENT), requestCode);
    }
}
