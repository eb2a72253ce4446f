// Stand-in for Google Play services' Filter (not served here): a title must equal a value.
package com.google.android.gms.drive.query;

public final class Filter {
    private final Object mValue;

    Filter(Object value) {
        mValue = value;
    }

    boolean matches(String title) {
        return mValue.equals(title);
    }
}
