// Stand-in for Google Play services' DriveFile (not served here): opens, writes and deletes the
// file that its DriveId holds.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public final class DriveFile {
    public static final int MODE_READ_ONLY = 268435456;
    public static final int MODE_WRITE_ONLY = 536870912;

    private final DriveId mId;

    DriveFile(DriveId id) {
        mId = id;
    }

    File getFile() {
        return mId.getFile();
    }

    /**
     * Mode and listener are ignored here; the real call opens the contents only for the given mode
     * and reports download progress to the listener.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode,
            DownloadProgressListener listener) {
        if (getFile() == null) {
            return new PendingResult<>(new DriveApi.DriveContentsResult(new Status(false, "no such file"), null));
        }
        return new PendingResult<>(new DriveApi.DriveContentsResult(DriveApi.SUCCESS, new DriveContents(this)));
    }

    public PendingResult<Status> delete(GoogleApiClient client) {
        File file = getFile();
        boolean deleted = file != null && file.delete() && mId.getDir().delete();
        return new PendingResult<>(new Status(deleted, deleted ? null : "delete failed"));
    }

    public interface DownloadProgressListener {
        void onProgress(long bytesDownloaded, long bytesExpected);
    }
}
