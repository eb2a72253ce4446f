// Stand-in for Google Play services' Filters (not served here).
package com.google.android.gms.drive.query;

public final class Filters {
    private Filters() {
    }

    /**
     * The field is ignored here; the real filter tests that field.
     */
    public static Filter eq(SearchableField field, Object value) {
        return new Filter(value);
    }
}
