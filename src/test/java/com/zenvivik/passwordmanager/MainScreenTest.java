package com.zenvivik.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.zenvivik.passwordmanager.bean.PasswordEntry;
import com.zenvivik.passwordmanager.utils.DaoPasswordEntryUtils;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static View row(MainActivity main, int position) {
        Screens.idle();
        return main.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertRows(MainActivity main, String... titles) {
        RecyclerView.Adapter<?> adapter = main.mRecyclerView.getAdapter();
        assertEquals(titles.length + 1, adapter.getItemCount());
        assertTrue(((ViewGroup) row(main, 0)).getChildAt(0) instanceof NativeExpressAdView);
        for (int i = 0; i < titles.length; i++) {
            assertTrue(Screens.shows(main, titles[i]));
            assertEquals(titles[i], ((TextView) row(main, i + 1).findViewById(R.id.item_tv_title)).getText().toString());
        }
    }

    /** Opens AddNewActivity from the main screen, the FAB for a new entry or a tap for a saved one. */
    private static AddNewActivity open(MainActivity main, int position) throws Exception {
        if (position == 0) {
            Screens.click(main.mFab);
        } else {
            Screens.touch(main.mRecyclerView, position, false);
        }
        return (AddNewActivity) Screens.follow(main);
    }

    @Test
    public void listShowsSavedEntriesAfterTheAdSlotAlsoAfterAReload() {
        Screens.save("Mail", "me@mail.example");
        Screens.save("Bank", "1234");
        MainActivity main = Screens.start(MainActivity.class);
        assertRows(main, "Mail", "Bank");
        View mail = row(main, 1);
        assertEquals("me@mail.example", ((TextView) mail.findViewById(R.id.item_tv_username)).getText().toString());
        assertEquals("01/02/2026", ((TextView) mail.findViewById(R.id.item_tv_create_date)).getText().toString());
        assertTrue(((ImageView) mail.findViewById(R.id.iv_title_image)).getDrawable() instanceof TextDrawable);

        Screens.save("Shop", "buyer");
        main.onActivityResult(102, Activity.RESULT_OK, null);
        assertRows(main, "Mail", "Bank", "Shop");
    }

    @Test
    public void ratingDialogComesOnTheSixthStartAndNeverStopsIt() {
        for (int i = 0; i < 5; i++) {
            Screens.start(MainActivity.class);
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivity sixth = Screens.start(MainActivity.class);
        MaterialDialog rating = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.getActionButton(DialogAction.POSITIVE).performClick();
        Intent rate = shadowOf(sixth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(sixth.getString(R.string.apk_store_link), rate.getDataString());

        ShadowDialog.reset();
        for (int i = 0; i < 12; i++) {
            Screens.start(MainActivity.class);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addingByFabAndByUpSavesBothAndEmptyTitleIsRefused() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        AddNewActivity add = open(main, 0);
        Screens.click(add.findViewById(R.id.fab));
        assertTrue(Screens.shows(add, add.getString(R.string.title_empty_hint)));
        assertFalse(add.isFinishing());

        add.mEtTitle.setText("Mail");
        add.mEtUserName.setText("me");
        Screens.click(add.mIvRandomPassword);
        assertEquals(10, add.mEtUserPassword.getText().length());
        Screens.click(add.mIvVisiblePassword);
        Screens.click(add.mIvVisiblePassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                add.mEtUserPassword.getInputType());
        Screens.click(add.findViewById(R.id.fab));
        assertTrue(add.isFinishing());
        Screens.returnTo(main, add);

        add = open(main, 0);
        add.mEtTitle.setText("Bank");
        shadowOf(add).clickMenuItem(android.R.id.home);
        Screens.returnTo(main, add);

        List<PasswordEntry> saved = DaoPasswordEntryUtils.daoQueryAll();
        assertEquals(2, saved.size());
        assertEquals("me", saved.get(0).getUserName());
        assertEquals("Bank", saved.get(1).getTitle());
        assertRows(main, "Mail", "Bank");
    }

    @Test
    public void tappedRowOpensReadOnlyWithCopyAndUrl() throws Exception {
        Screens.save("Mail", "me@mail.example");
        MainActivity main = Screens.start(MainActivity.class);
        AddNewActivity view = open(main, 1);
        assertEquals("Mail", view.mEtTitle.getText().toString());
        assertEquals("pw-Mail", view.mEtUserPassword.getText().toString());
        assertFalse(view.mEtTitle.isEnabled());
        assertEquals(View.GONE, view.mIvRandomPassword.getVisibility());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                view.mEtUserPassword.getInputType());

        ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        Screens.click(view.mIvCopyUsername);
        assertEquals("me@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Screens.shows(view, view.getString(R.string.copy_username_hint)));
        Screens.click(view.mIvCopyPassword);
        assertEquals("pw-Mail", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.click(view.mIvGotoUrl);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.example.com", open.getDataString());
    }

    @Test
    public void editedEntryIsUpdatedNotAddedTwice() throws Exception {
        Screens.save("Mail", "me");
        MainActivity main = Screens.start(MainActivity.class);
        AddNewActivity edit = open(main, 1);
        shadowOf(edit).clickMenuItem(R.id.action_edit);
        assertTrue(edit.mEtTitle.isEnabled());
        edit.mEtTitle.setText("Mailbox");
        Screens.click(edit.findViewById(R.id.fab));
        Screens.returnTo(main, edit);

        List<PasswordEntry> saved = DaoPasswordEntryUtils.daoQueryAll();
        assertEquals(1, saved.size());
        assertEquals("Mailbox", saved.get(0).getTitle());
        assertRows(main, "Mailbox");
    }

    @Test
    public void longPressSharesByEmailOrDeletes() {
        Screens.save("Mail", "me");
        Screens.save("Bank", "you");
        MainActivity main = Screens.start(MainActivity.class);
        Screens.touch(main.mRecyclerView, 1, true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Mail", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("pw-Mail"));

        Screens.touch(main.mRecyclerView, 1, true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, DaoPasswordEntryUtils.getDAOCount());
        assertRows(main, "Bank");
    }

    @Test
    public void themeSwatchRecoloursAndIsKeptRestoreGoesBack() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_theme);
        Screens.idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        Screens.click(chooser.findViewById(R.id.theme_color_3));
        int theme3 = main.getResources().getColor(R.color.theme_3);
        assertEquals(theme3, ((ColorDrawable) main.mToolbar.getBackground()).getColor());
        assertEquals(theme3, main.mFab.getBackgroundTintList().getDefaultColor());
        assertEquals(theme3, main.getWindow().getStatusBarColor());

        SettingsActivity later = Screens.start(SettingsActivity.class);
        assertEquals(theme3, ((ColorDrawable) later.mToolbar.getBackground()).getColor());

        Screens.click(chooser.findViewById(R.id.btn_restore));
        assertFalse(chooser.isShowing());
        assertEquals(main.getResources().getColor(R.color.primary), ((ColorDrawable) main.mToolbar.getBackground()).getColor());
        later = Screens.start(SettingsActivity.class);
        assertEquals(main.getResources().getColor(R.color.primary), ((ColorDrawable) later.mToolbar.getBackground()).getColor());
    }

    @Test
    public void shareRateAndFeedbackStartTheirIntents() {
        MainActivity main = Screens.start(MainActivity.class);
        String link = main.getString(R.string.apk_store_link);
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertTrue(Arrays.asList(feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("feedback@mail.example"));
    }
}
