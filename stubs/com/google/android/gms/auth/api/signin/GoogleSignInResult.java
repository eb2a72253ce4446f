// Stand-in for Google Play services' GoogleSignInResult (not served here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Unlike the library class, this holds no signed-in account, only a status.
 */
public final class GoogleSignInResult implements Result {
    private final Status mStatus;

    public GoogleSignInResult(boolean success) {
        mStatus = new Status(success, success ? "signed in" : "not signed in");
    }

    public boolean isSuccess() {
        return mStatus.isSuccess();
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
