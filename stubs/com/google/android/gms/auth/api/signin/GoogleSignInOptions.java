// Stand-in for Google Play services' GoogleSignInOptions (not served here): the stand-in sign-in
// asks for nothing, so the options are only collected.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<Scope>());

    private final List<Scope> mScopes;

    private GoogleSignInOptions(List<Scope> scopes) {
        mScopes = scopes;
    }

    public static final class Builder {
        private final List<Scope> mScopes;

        public Builder(GoogleSignInOptions options) {
            mScopes = new ArrayList<>(options.mScopes);
        }

        public Builder requestScopes(Scope scope) {
            mScopes.add(scope);
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mScopes);
        }
    }
}
