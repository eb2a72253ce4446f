// Stand-in for Google Play services' SearchableField (not served here): only the title is searched.
package com.google.android.gms.drive.query;

public final class SearchableField {
    public static final SearchableField TITLE = new SearchableField();

    private SearchableField() {
    }
}
