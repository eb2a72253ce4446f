/*
 * Runs the DaoPasswordEntryUtils helpers against one database in sequence: insert, count, update,
 * a raw where-clause query, a query builder, single delete and delete-all. Each assertion depends
 * on the state the earlier steps left.
 */
package com.zenvivik.passwordmanager;

import static org.junit.Assert.assertEquals;

import com.zenvivik.passwordmanager.bean.PasswordEntry;
import com.zenvivik.passwordmanager.bean.PasswordEntryDao;
import com.zenvivik.passwordmanager.utils.DaoPasswordEntryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordStoreTest {

    @Test
    public void storeActsOnTheDatabase() {
        PasswordEntry mail = Screens.save("Mail", "me");
        PasswordEntry bank = Screens.save("Bank", "you");
        // A count of two assumes the table starts empty for each test.
        assertEquals(2, DaoPasswordEntryUtils.getDAOCount());

        mail.setUserName("me2");
        DaoPasswordEntryUtils.daoUpdate(mail);
        // T is the table alias that the raw where text is written against. The query returns me2
        // only if the update before it reached the stored row.
        assertEquals("me2", DaoPasswordEntryUtils.daoQuery("WHERE T.TITLE = ?", "Mail").get(0).getUserName());
        assertEquals("Bank", DaoPasswordEntryUtils.queryBuilder()
                .where(PasswordEntryDao.Properties.UserName.eq("you")).unique().getTitle());

        DaoPasswordEntryUtils.daoDelete(bank);
        assertEquals(1, DaoPasswordEntryUtils.daoQueryAll().size());
        DaoPasswordEntryUtils.daoDeleteAll();
        assertEquals(0, DaoPasswordEntryUtils.getDAOCount());
    }
}
