// Stand-in for Google Play services' sign-in (not served here): no account is asked for; any
// result intent handed back signs in, and that is remembered in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public class GoogleSignInApi {
    private static final String PREFS = "google_sign_in_stand_in";
    private static final String SIGNED_IN = "signed_in";

    private Context mContext;

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        mContext = client.getContext();
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        mContext = client.getContext();
        return new OptionalPendingResult<>(new GoogleSignInResult(prefs().getBoolean(SIGNED_IN, false)));
    }

    /**
     * Any non-null intent counts as a success here and is remembered. The real API reads the
     * outcome from the intent, so a cancelled sign-in fails.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        prefs().edit().putBoolean(SIGNED_IN, true).apply();
        return new GoogleSignInResult(true);
    }
}
