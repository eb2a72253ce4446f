// Stand-in for Google Play services' Metadata (not served here): a stored file's title and id.
package com.google.android.gms.drive;

public final class Metadata {
    private final DriveId mId;

    Metadata(DriveId id) {
        mId = id;
    }

    public String getTitle() {
        return mId.getTitle();
    }

    public DriveId getDriveId() {
        return mId;
    }
}
