/*
 * Keeps a static reference to the running Application and one DAOHelper, both set in onCreate.
 * getPasswordDb hands out the password entry DAO from that helper. Before onCreate runs, getApp
 * returns null and getPasswordDb throws NullPointerException.
 */
package com.zenvivik.passwordmanager.base;

import android.app.Application;

import com.zenvivik.passwordmanager.bean.PasswordEntryDao;
import com.zenvivik.passwordmanager.utils.DAOHelper;

/**
 * Application for this app
 */

public class BaseApplication extends Application{

    private static BaseApplication sApp;
    private DAOHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        mHelper = new DAOHelper(this,"PWD.MANAGER.DB");
    }

    public PasswordEntryDao getPasswordDb(){
        return mHelper.passwordEntryDaoInstance();
    }

    public static BaseApplication getApp(){
        return sApp;
    }


}
