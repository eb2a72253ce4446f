/*
 * Opens SettingsActivity from MainActivity's menu. It checks backup, restore and clear on external
 * storage and on Google Drive, a refused storage permission, and the master-password preference.
 * It also checks what the result code sent back does to MainActivity's list. Backup and restore
 * work finishes off the main thread, so tests poll for a toast or for the progress view to hide
 * before asserting.
 */
package com.zenvivik.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvivik.passwordmanager.utils.DaoPasswordEntryUtils;
import com.zenvivik.passwordmanager.utils.DatabaseUtils;
import com.zenvivik.passwordmanager.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity mMain;
    private SettingsActivity mSettings;

    /**
     * This is where linkDataDir puts its link. Deleting the link is how the restore test makes the
     * database location unreachable.
     */
    private static Path dataLink() {
        return Environment.getDataDirectory().toPath().resolve("data")
                .resolve(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The host's part: a device has the app's data dir at <data dir>/data/<package>. */
    @Before
    public void linkDataDir() throws Exception {
        Path link = dataLink();
        Files.createDirectories(link.getParent());
        // A link left by the earlier call in the same test would make createSymbolicLink fail, so
        // it is removed first.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDataDir().toPath());
    }

    private void openSettings() throws Exception {
        // The first MainActivity is kept, so a second visit to settings returns its result to the
        // screen that already shows the list.
        if (mMain == null) {
            mMain = Screens.start(MainActivity.class);
        }
        shadowOf(mMain).clickMenuItem(R.id.action_settings);
        mSettings = (SettingsActivity) Screens.follow(mMain);
    }

    private void tap(String key) {
        PreferenceFragment fragment =
                (PreferenceFragment) mSettings.getFragmentManager().findFragmentById(R.id.fl_settings_container);
        Preference preference = fragment.findPreference(key);
        // The preference's click listener is called directly, not through its list row. A key with
        // no listener would throw here.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        Screens.idle();
    }

    /** Waits for the worker threads until the latest toast says {@code text}. */
    private static void awaitToast(String text) throws InterruptedException {
        // Polls at most 500 rounds of 10 ms, about five seconds. Each round runs posted
        // main-thread work so that a worker thread's toast can appear. If none matches, the final
        // assert reports the last toast seen.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private int back() {
        // Pressing home lets settings set its result and finish. returnTo then delivers that
        // result to mMain so its list can be checked.
        shadowOf(mSettings).clickMenuItem(android.R.id.home);
        Screens.returnTo(mMain, mSettings);
        return shadowOf(mSettings).getResultCode();
    }

    @Test
    public void backWithoutRestoreLeavesTheListAsItIs() throws Exception {
        Screens.save("Mail", "me");
        openSettings();
        Screens.save("Bank", "you");
        assertEquals(Activity.RESULT_CANCELED, back());
        assertEquals(2, mMain.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sdCardBackupRestoreAndClear() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.save("Mail", "me");
        openSettings();
        File backup = new File(Environment.getExternalStorageDirectory(), "PasswordManager_Backup.db");
        tap("backup_to_sdcard_key");
        awaitToast("Database backup successfully !");
        Screens.save("Bank", "you");
        // Without the link the data location is unreachable, so a direct restoreDatabase call must
        // return false. linkDataDir then restores the link before the tapped restore.
        Files.delete(dataLink());
        assertFalse(DatabaseUtils.restoreDatabase(mSettings));
        linkDataDir();

        tap("restore_from_sdcard_key");
        // Each round sleeps and moves the looper clock 600 ms ahead so that delayed posts can hide
        // the progress view, for at most 500 rounds.
        for (int i = 0; i < 500 && mSettings.mProgressBarContainer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(Activity.RESULT_OK, back());
        // The backup was taken before Bank was saved, so the restored table holds only Mail.
        assertEquals(1, DaoPasswordEntryUtils.getDAOCount());
        assertEquals(2, mMain.mRecyclerView.getAdapter().getItemCount());

        openSettings();
        tap("clear_sdcard_backup_key");
        confirm();
        awaitToast("Clear sdcard backup successfully.");
        assertFalse(backup.exists());
    }

    @Test
    public void sdCardRefusedPermissionIsToldAndNothingWritten() throws Exception {
        openSettings();
        tap("backup_to_sdcard_key");
        assertEquals(mSettings.getString(R.string.permission_missing_required), ShadowToast.getTextOfLatestToast());
        // Without the permission, the tap must stop at the toast and leave no backup file behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "PasswordManager_Backup.db").exists());
    }

    @Test
    public void googleDriveSignInBackupOverwriteRestoreAndClear() throws Exception {
        Screens.save("Mail", "me");
        openSettings();
        tap("backup_to_google_drive_key");
        ShadowActivity.IntentForResult signIn = shadowOf(mSettings).getNextStartedActivityForResult();
        // The first Drive backup must start a screen for result with request code 9001. Answering
        // it with RESULT_OK lets the upload go on.
        assertEquals(9001, signIn.requestCode);
        shadowOf(mSettings).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        awaitToast("upload success!!!");
        Screens.save("Bank", "you");
        tap("backup_to_google_drive_key");
        awaitToast("update success...");
        // The second backup must update the existing copy, so the files folder under google-drive
        // holds exactly one file.
        assertEquals(1, new File(mSettings.getFilesDir(), "google-drive").listFiles().length);

        Screens.save("Shop", "buyer");
        tap("restore_from_google_drive_key");
        awaitToast("download success...");
        assertEquals(Activity.RESULT_OK, back());
        // Shop was saved after the last backup, so the restore leaves only Mail and Bank.
        assertEquals(2, DaoPasswordEntryUtils.getDAOCount());
        assertEquals(3, mMain.mRecyclerView.getAdapter().getItemCount());

        openSettings();
        tap("clear_google_drive_backup_key");
        confirm();
        awaitToast("clear google drive backup successfully.");
        // A second clear, with no backup left, must report failure, and so must a restore.
        tap("clear_google_drive_backup_key");
        confirm();
        awaitToast("clear google drive backup failed.");
        tap("restore_from_google_drive_key");
        awaitToast("download failed...");
    }

    @Test
    public void newMasterPasswordOfFourOrMoreIsTheOneLoginAccepts() throws Exception {
        openSettings();
        PreferenceFragment fragment =
                (PreferenceFragment) mSettings.getFragmentManager().findFragmentById(R.id.fl_settings_container);
        EditTextPreference modify = (EditTextPreference) fragment.findPreference("modify_password_key");
        modify.setText("newpass");
        // abc is shorter than four characters and must not replace newpass. Neither the password
        // key nor the preference file may hold newpass as plain text.
        modify.setText("abc");
        assertFalse(((String) SPUtils.get(mSettings, CreatePasswordActivity.PASSWORD_KEY, "")).contains("newpass"));
        assertFalse(modify.getSharedPreferences().getAll().containsValue("newpass"));

        // A password is stored, so the splash leads to login, and newpass must open MainActivity.
        LoginActivity login = (LoginActivity) Screens.follow(Screens.start(SplashActivity.class));
        login.mLoginPassword.setText("newpass");
        Screens.click(login.mTvLogin);
        assertTrue(Screens.follow(login) instanceof MainActivity);
    }
}
