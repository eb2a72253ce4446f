// Stand-in for Google Play services' DriveContents (not served here): what is written is kept
// until commit, or until the folder creates a file from it.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DriveContents {
    private final DriveFile mFile;
    private final ByteArrayOutputStream mWritten = new ByteArrayOutputStream();

    DriveContents(DriveFile file) {
        mFile = file;
    }

    byte[] getWritten() {
        return mWritten.toByteArray();
    }

    public OutputStream getOutputStream() {
        return mWritten;
    }

    public InputStream getInputStream() {
        try {
            return new FileInputStream(mFile.getFile());
        } catch (IOException e) {
            return new ByteArrayInputStream(new byte[0]);
        }
    }

    /**
     * The change set is ignored here, unlike the real commit, which applies its metadata changes
     * along with the contents.
     */
    public PendingResult<Status> commit(GoogleApiClient client, MetadataChangeSet changeSet) {
        try (OutputStream out = new FileOutputStream(mFile.getFile())) {
            mWritten.writeTo(out);
            return new PendingResult<>(DriveApi.SUCCESS);
        } catch (IOException e) {
            return new PendingResult<>(new Status(false, e.getMessage()));
        }
    }

    public void discard(GoogleApiClient client) {
        mWritten.reset();
    }
}
