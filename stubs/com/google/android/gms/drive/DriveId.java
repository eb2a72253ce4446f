// Stand-in for Google Play services' DriveId (not served here): the folder that holds one file.
package com.google.android.gms.drive;

import java.io.File;

public final class DriveId {
    private final File mDir;

    DriveId(File dir) {
        mDir = dir;
    }

    String getTitle() {
        String[] names = mDir.list();
        return names == null || names.length == 0 ? null : names[0];
    }

    File getFile() {
        String title = getTitle();
        return title == null ? null : new File(mDir, title);
    }

    File getDir() {
        return mDir;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(this);
    }

    @Override
    public String toString() {
        return "DriveId:" + mDir.getName();
    }
}
