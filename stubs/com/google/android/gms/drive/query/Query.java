// Stand-in for Google Play services' Query (not served here): a file matches when every filter does.
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

public final class Query {
    private final List<Filter> mFilters;

    private Query(List<Filter> filters) {
        mFilters = filters;
    }

    public boolean matches(String title) {
        for (Filter filter : mFilters) {
            if (!filter.matches(title)) {
                return false;
            }
        }
        return true;
    }

    public static final class Builder {
        private final List<Filter> mFilters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            mFilters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(mFilters);
        }
    }
}
