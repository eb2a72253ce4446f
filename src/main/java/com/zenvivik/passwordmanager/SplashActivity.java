package com.zenvivik.passwordmanager;

import android.os.Bundle;

import com.zenvivik.passwordmanager.base.BaseActivity;

/**
 * The app's start: opens the create password or the login screen
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkHasSetPassword();
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
