/*
 * greenDAO session that owns the single PasswordEntry DAO. The constructor clones the shared
 * config, gives the copy an identity scope of the requested type, builds the DAO on it and
 * registers it for the entity class.
 */
package com.zenvivik.passwordmanager.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final PasswordEntryDao passwordEntryDao;

    private final DaoConfig passwordEntryDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map.
        passwordEntryDaoConfig = daoConfigMap.get(PasswordEntryDao.class).clone();
        passwordEntryDaoConfig.initIdentityScope(type);

        passwordEntryDao = new PasswordEntryDao(passwordEntryDaoConfig, this);

        registerDao(PasswordEntry.class, passwordEntryDao);
    }

    public void clear() {
        // Empties only this session's cached entity instances and leaves the database rows
        // untouched.
        passwordEntryDaoConfig.clearIdentityScope();
    }

    public PasswordEntryDao getPasswordEntryDao() {
        return passwordEntryDao;
    }

}
