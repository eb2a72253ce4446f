/*
 * Lazily builds and caches a greenDAO open helper, a writable database and a session for one
 * database name. Each is created on first use in that order and reused afterwards.
 */
package com.zenvivik.passwordmanager.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zenvivik.passwordmanager.bean.DaoMaster;
import com.zenvivik.passwordmanager.bean.DaoSession;
import com.zenvivik.passwordmanager.bean.PasswordEntryDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Manager GreenDao Session
 *
 */
public class DAOHelper {
    private static final String TAG = "DAOHelper";

    public static final String DB_NAME = "PWD.MANAGER.DB";

    private Context mContext;
    private DaoMaster.DevOpenHelper mHelper;
    private String mDbName;
    private Database mDb;
    private DaoSession mDaoSession;

    /**
     * Construct
     * @param context   Context
     * @param dbName    Database name
     */
    public DAOHelper(@NonNull Context context, String dbName) {
        // Keeps the application context rather than the caller's, so this long-lived helper does
        // not hold on to an activity.
        mContext = context.getApplicationContext();
        mDbName = dbName;
    }

    /**
     * Each step depends on the one before: the helper opens the database and the database backs
     * the session. Repeated calls return the same session object.
     */
    public DaoSession daoSessionInstance() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(mContext, mDbName);
            Log.i(TAG, "daoSessionInstance: create new DevOpenHelper");
        }

        if (mDb == null) {
            mDb = mHelper.getWritableDb();
        }

        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(mDb).newSession();
            Log.i(TAG, "daoSessionInstance: create new session");
        }

        return mDaoSession;
    }

    public PasswordEntryDao passwordEntryDaoInstance() {
        return daoSessionInstance().getPasswordEntryDao();
    }

    public static void QueryBuilderLog() {
        // These are static flags on QueryBuilder, so this turns on SQL and parameter logging for
        // every query builder in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
