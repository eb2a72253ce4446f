// Stand-in for RxPermissions (not served here): request emits whether all the permissions are
// granted, and asks the system for those that are not.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext, missing.toArray(new String[0]), REQUEST_CODE);
        }
        // Emits the state from before the request, so a grant made in the system dialog is not
        // seen; the real request waits for the user's answer.
        return Observable.just(missing.isEmpty());
    }
}
