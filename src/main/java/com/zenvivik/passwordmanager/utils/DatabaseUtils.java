/*
 * Backs up and restores the app's database by copying the file byte for byte between the app data
 * directory and a fixed file name at the root of external storage, and can delete that backup.
 * Each method first checks that external storage is writable, reports success as a boolean, and
 * logs the reason when it fails.
 */
package com.zenvivik.passwordmanager.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 对数据库操作的工具方法
 *
 */

public class DatabaseUtils {
    private static final String TAG = "DatabaseUtils";
    public static final String BACKUP_DATABASE_NAME = "PasswordManager_Backup.db";

    /**
     * 数据库备份
     * 将数据库复制到外部存储
     *
     */
    public static boolean backupDatabase(Context context) {
        // Assigned on every branch below, so each path decides the outcome explicitly.
        boolean result;
        File sdCard = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();

        if (sdCard.canWrite()) {
            String dbPath = getDbPath(context);
            // getDbPath starts with "/data/" and is resolved under Environment.getDataDirectory.
            // For package p this gives the data directory followed by
            // /data/p/databases/PWD.MANAGER.DB.
            File currentDB = new File(data, dbPath);
            File backupDB = new File(sdCard, DatabaseUtils.BACKUP_DATABASE_NAME);

            if (currentDB.exists()) {
                // try-with-resources closes both channels even when the copy throws. Opening the
                // output stream creates or truncates the backup file.
                try (FileChannel src = new FileInputStream(currentDB).getChannel();
                     FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                    // Copies src.size() bytes into the destination starting at position 0.
                    dst.transferFrom(src, 0, src.size());
                    result = true;
                } catch (IOException exception) {
                    result = false;
                    exception.printStackTrace();
                    Log.i(TAG, "Database backup error!");
                }
            } else {
                result = false;
                Log.i(TAG, "backupDatabase: External storage not exist!");
            }
        } else {
            result = false;
            Log.i(TAG, "backupDatabase: External storage can not write!");
        }

        return result;
    }

    /**
     * 恢复数据库
     * 从外部存储中的备份恢复数据库
     *
     * @param context Context
     */
    public static boolean restoreDatabase(Context context) {
        // Starts as false, so a missing backup or unwritable storage returns false without any
        // further assignment.
        boolean result = false;
        File sdCard = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();

        if (sdCard.canWrite()) {
            String dbPath = getDbPath(context);
            String backDbPath = DatabaseUtils.BACKUP_DATABASE_NAME;
            File backupDB = new File(sdCard, backDbPath);
            File currentDB = new File(data, dbPath);

            if (backupDB.exists()) {
                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                    result = true;
                } catch (IOException exception) {
                    result = false;
                    exception.printStackTrace();
                    Log.i(TAG, "restoreDatabase: Database restore error!");
                }
            } else {
                Log.i(TAG, "restoreDatabase: Database not exist!");
            }
        } else {
            Log.i(TAG, "restoreDatabase: External storage can not write!");
        }

        return result;
    }

    /**
     * 清除备份的数据库
     *
     * @return 是否删除成功
     */
    public static boolean clearBackupDatabase() {
        boolean result = false;
        File sdCard = Environment.getExternalStorageDirectory();

        if (sdCard.canWrite()) {
            String backDbPath = DatabaseUtils.BACKUP_DATABASE_NAME;
            File backupDB = new File(sdCard, backDbPath);
            if (backupDB.exists()) {
                // The result is delete's return value. When no backup file exists, the method
                // returns false.
                result = backupDB.delete();
            }
        }

        return result;
    }

    /**
     * 获取数据库路径方法
     *
     * @param context   Context
     * @return  数据库路径
     */
    public static String getDbPath(@NonNull Context context){
        // Builds a path relative to the data directory from the package name and
        // DAOHelper.DB_NAME, instead of asking Context for the database location.
        return "/data/" + context.getPackageName() + "/databases/" + DAOHelper.DB_NAME;
    }
}
