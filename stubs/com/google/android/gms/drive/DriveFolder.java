// Stand-in for Google Play services' DriveFolder (not served here): creates a file in a new folder
// under the stand-in's root.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DriveFolder {
    private final File mRoot;

    DriveFolder(File root) {
        mRoot = root;
    }

    /**
     * Only the change set's title is used here; the real call applies all of its metadata to the
     * new file.
     */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet,
            DriveContents contents) {
        int next = 0;
        String[] ids = mRoot.list();
        if (ids != null) {
            for (String id : ids) {
                next = Math.max(next, Integer.parseInt(id) + 1);
            }
        }
        File dir = new File(mRoot, String.valueOf(next));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, changeSet.getTitle()))) {
            out.write(contents.getWritten());
            return new PendingResult<>(new DriveFileResult(DriveApi.SUCCESS));
        } catch (IOException e) {
            return new PendingResult<>(new DriveFileResult(new Status(false, e.getMessage())));
        }
    }

    public static final class DriveFileResult implements Result {
        private final Status mStatus;

        DriveFileResult(Status status) {
            mStatus = status;
        }

        @Override
        public Status getStatus() {
            return mStatus;
        }
    }
}
