/*
 * Stand-in for Google sign-in's GoogleSignInAccount (Google sign-in is not served): only its type
 * is used, as no account is ever signed in on the device (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
