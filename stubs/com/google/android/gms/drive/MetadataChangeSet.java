// Stand-in for Google Play services' MetadataChangeSet (not served here): the title of a new file.
package com.google.android.gms.drive;

public final class MetadataChangeSet {
    private final String mTitle;

    private MetadataChangeSet(String title) {
        mTitle = title;
    }

    String getTitle() {
        return mTitle;
    }

    public static final class Builder {
        private String mTitle;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Dropped here; the real builder records the starred flag in the change set.
         */
        public Builder setStarred(boolean starred) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(mTitle);
        }
    }
}
