// Stand-in for Google Play services' DriveApi (not served here). The files live in the app's
// files dir under google-drive/<id>/<title>, one folder a file, so titles may repeat as on Drive.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DriveApi {
    static final Status SUCCESS = new Status(true, null);

    static File root(GoogleApiClient client) {
        File root = new File(client.getContext().getFilesDir(), "google-drive");
        root.mkdirs();
        return root;
    }

    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        List<Metadata> found = new ArrayList<>();
        File[] files = root(client).listFiles();
        if (files != null) {
            for (File dir : files) {
                DriveId id = new DriveId(dir);
                if (query.matches(id.getTitle())) {
                    found.add(new Metadata(id));
                }
            }
        }
        return new PendingResult<>(new MetadataBufferResult(new MetadataBuffer(found)));
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return new PendingResult<>(new DriveContentsResult(SUCCESS, new DriveContents(null)));
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        return new DriveFolder(root(client));
    }

    /**
     * Always succeeds at once; the real call asks the Drive server to refresh and can fail when
     * called too often.
     */
    public PendingResult<Status> requestSync(GoogleApiClient client) {
        return new PendingResult<>(SUCCESS);
    }

    public static final class MetadataBufferResult implements Result {
        private final MetadataBuffer mBuffer;

        MetadataBufferResult(MetadataBuffer buffer) {
            mBuffer = buffer;
        }

        public MetadataBuffer getMetadataBuffer() {
            return mBuffer;
        }

        @Override
        public Status getStatus() {
            return SUCCESS;
        }
    }

    public static final class DriveContentsResult implements Result {
        private final Status mStatus;
        private final DriveContents mContents;

        DriveContentsResult(Status status, DriveContents contents) {
            mStatus = status;
            mContents = contents;
        }

        public DriveContents getDriveContents() {
            return mContents;
        }

        @Override
        public Status getStatus() {
            return mStatus;
        }
    }
}
