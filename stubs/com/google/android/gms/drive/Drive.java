// Stand-in for Google Play services' Drive (not served here). It stands for the Drive server: each
// file is kept in a folder on this machine (see DriveApi), under its title.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;

public final class Drive {
    public static final Api<Void> API = new Api<>("Drive.API");
    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}
