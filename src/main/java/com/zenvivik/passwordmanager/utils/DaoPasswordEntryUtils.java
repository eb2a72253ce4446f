/*
 * Static shortcuts for PasswordEntry storage. Each call fetches the password DAO from
 * BaseApplication and forwards one greenDAO operation, so all callers work through that same DAO
 * and its session.
 */
package com.zenvivik.passwordmanager.utils;

import com.zenvivik.passwordmanager.base.BaseApplication;
import com.zenvivik.passwordmanager.bean.PasswordEntry;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Operate method of init actions in DB
 *
 */
public class DaoPasswordEntryUtils {

    /**
     * Update a PasswordEntry in DB
     *
     * @param entry PasswordEntry
     */
    public static void daoUpdate(PasswordEntry entry) {
        BaseApplication.getApp().getPasswordDb().update(entry);
    }

    /**
     * Delete a PasswordEntry in DB
     *
     * @param entry PasswordEntry
     */
    public  static void daoDelete(PasswordEntry entry){
        BaseApplication.getApp().getPasswordDb().delete(entry);
    }

    /**
     * Get query builder
     *
     * @return QueryBuilder
     */
    public static QueryBuilder<PasswordEntry> queryBuilder() {
        return BaseApplication.getApp().getPasswordDb().queryBuilder();
    }

    /**
     * Insert a PasswordEntry in DB
     *
     * @param entry PasswordEntry
     */
    public static void daoInsert(PasswordEntry entry) {
        // insertOrReplace means an entry whose key already exists overwrites the stored row
        // instead of failing.
        BaseApplication.getApp().getPasswordDb().insertOrReplace(entry);
    }

    /**
     * Query all Data from DB
     *
     * @return List<PasswordEntry>
     */
    public static List<PasswordEntry> daoQueryAll() {
        // Reads every row into one list in memory.
        return BaseApplication.getApp().getPasswordDb().loadAll();
    }

    /**
     * Query Data by parameter
     *
     * @param whereClause   Select part
     * @param queryValues   Parameter
     * @return  List<PasswordEntry>
     */
    public static List<PasswordEntry> daoQuery(String whereClause, String... queryValues) {
        // greenDAO appends whereClause directly after its select of all columns. It must therefore
        // begin with WHERE and use ? placeholders, which queryValues fill in order.
        return BaseApplication.getApp().getPasswordDb()
                .queryRaw(whereClause, queryValues);
    }

    /**
     * Delete All data in DB
     */
    public static void daoDeleteAll() {
        // Removes every row but keeps the table.
        BaseApplication.getApp().getPasswordDb().deleteAll();
    }

    /**
     * Get the total number of items in the password entry
     */
    public static long getDAOCount(){
        return BaseApplication.getApp().getPasswordDb().count();
    }
}
