// Stand-in for Google Play services' Api (not served here): names an API that a GoogleApiClient adds.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
