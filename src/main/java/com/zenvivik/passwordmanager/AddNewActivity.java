/*
 * Shows the form for one password entry, with title, user name, password, URL and note. Started
 * with no extras, it opens editable for a new entry. Started with any extras, it fills the fields
 * from them, locks them, and shows copy and open-URL buttons until the edit menu item unlocks
 * them. Saving, from the floating button or the up arrow, returns the trimmed fields and the
 * visibility flag under the same EXTRAS_* keys that getExtras reads, so a caller can send an entry
 * in and get the edited entry back.
 */
package com.zenvivik.passwordmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivik.passwordmanager.base.BaseActivity;
import com.zenvivik.passwordmanager.utils.RandomPasswordUtils;

public class AddNewActivity extends BaseActivity {

    /**
     * These keys are the contract with the caller: getExtras reads them from the starting intent
     * and setResultIntent writes them into the result intent.
     */
    public static final String EXTRAS_TITLE_KEY = "EXTRAS_TITLE_KEY";
    public static final String EXTRAS_USER_NAME_KEY = "EXTRAS_USER_NAME_KEY";
    public static final String EXTRAS_PASSWORD_KEY = "EXTRAS_PASSWORD_KEY";
    public static final String EXTRAS_URL_KEY = "EXTRAS_URL_KEY";
    public static final String EXTRAS_NOTE_KEY = "EXTRAS_NOTE_KEY";
    public static final String EXTRAS_SHOW_PASSWORD_KEY = "EXTRAS_SHOW_PASSWORD_KEY";
    /**
     * Length passed to RandomPasswordUtils when the random-password button is pressed, so a
     * generated password always has 10 characters.
     */
    private static final int DEFAULT_RANDOM_PASSWORD_LENGTH = 10;
    /**
     * True means the password field shows plain text. The eye button toggles it, a generated
     * password forces it to true, and getExtras loads it (default true). It is also returned in
     * the result.
     */
    private boolean mVisiblePassword = true;

    @BindView(R.id.iv_copy_username)
    AppCompatImageView mIvCopyUsername;
    @BindView(R.id.iv_copy_password)
    AppCompatImageView mIvCopyPassword;
    @BindView(R.id.iv_goto_url)
    AppCompatImageView mIvGotoUrl;
    @BindView(R.id.et_title)
    TextInputEditText mEtTitle;
    @BindView(R.id.et_username)
    TextInputEditText mEtUserName;
    @BindView(R.id.et_user_password)
    TextInputEditText mEtUserPassword;
    @BindView(R.id.et_url)
    TextInputEditText mEtUrl;
    @BindView(R.id.et_note)
    TextInputEditText mEtNote;
    @BindView(R.id.iv_visible_password)
    AppCompatImageView mIvVisiblePassword;
    @BindView(R.id.iv_random_password)
    AppCompatImageView mIvRandomPassword;
    @BindView(R.id.iv_bg)
    AppCompatImageView mIvBg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The bound views are used right after super.onCreate, so binding must be finished by then.
     * getExtras runs last because it picks edit or read-only mode on views that setupViews has
     * already prepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusBar();
        setupViews();
        getExtras();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new;
    }

    private void setupViews() {
        // Making the toolbar the action bar with the up arrow enabled sends taps on the arrow to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mIvBg.setBackgroundResource(R.drawable.add_new_background);
    }

    /**
     * One handler serves all six buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.fab, R.id.iv_visible_password, R.id.iv_random_password, R.id.iv_copy_password,
            R.id.iv_copy_username, R.id.iv_goto_url})
    void click(View view) {
        if (view.getId() == R.id.fab) {
            // Saving needs a non-blank title. Without one the screen stays open and a snackbar
            // explains why.
            if (checkCanSave()) {
                setResult(RESULT_OK, setResultIntent());
                finishActivityAnimRightToLeft(this);
            }else {
                showSnackBar(mToolbar,getString(R.string.title_empty_hint));
            }
        } else if (view.getId() == R.id.iv_visible_password) {
            // The flag is flipped before the input type is chosen, so the field always matches the
            // new value of mVisiblePassword.
            mVisiblePassword = !mVisiblePassword;
            if (mVisiblePassword) {
                mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else if (view.getId() == R.id.iv_random_password) {
            // A plain TYPE_CLASS_TEXT input type shows the generated password, and setting the
            // flag keeps the returned EXTRAS_SHOW_PASSWORD_KEY consistent with what is on screen.
            mVisiblePassword = true;
            mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtUserPassword.setText(RandomPasswordUtils.randomPassword(DEFAULT_RANDOM_PASSWORD_LENGTH));
        } else if (view.getId() == R.id.iv_copy_password) {
            // The field text is copied as typed, without trimming, unlike the values put in the
            // result intent.
            copyContentToClipboard(mEtUserPassword.getText().toString());
            showSnackBar(mEtUserPassword, getString(R.string.copy_password_hint));
        } else if (view.getId() == R.id.iv_copy_username) {
            copyContentToClipboard(mEtUserName.getText().toString());
            showSnackBar(mEtUserPassword, getString(R.string.copy_username_hint));
        } else if (view.getId() == R.id.iv_goto_url) {
            // The URL text is passed untrimmed, together with the URL field itself.
            openUrl(mEtUrl, mEtUrl.getText().toString());
        }
    }

    /**
     * Every text value is trimmed before it is stored. For example "  Mail " becomes "Mail", and a
     * field holding only spaces is returned as an empty string.
     */
    private Intent setResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(EXTRAS_TITLE_KEY, mEtTitle.getText().toString().trim());
        intent.putExtra(EXTRAS_USER_NAME_KEY, mEtUserName.getText().toString().trim());
        intent.putExtra(EXTRAS_PASSWORD_KEY, mEtUserPassword.getText().toString().trim());
        intent.putExtra(EXTRAS_URL_KEY, mEtUrl.getText().toString().trim());
        intent.putExtra(EXTRAS_NOTE_KEY, mEtNote.getText().toString().trim());
        intent.putExtra(EXTRAS_SHOW_PASSWORD_KEY, mVisiblePassword);
        return intent;
    }

    private void getExtras() {
        // Any extras bundle at all selects read-only mode, even if it holds none of the EXTRAS_*
        // keys.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mEtTitle.setText(getIntent().getStringExtra(EXTRAS_TITLE_KEY));
            mEtUserName.setText(getIntent().getStringExtra(EXTRAS_USER_NAME_KEY));
            mEtUserPassword.setText(getIntent().getStringExtra(EXTRAS_PASSWORD_KEY));
            mEtUrl.setText(getIntent().getStringExtra(EXTRAS_URL_KEY));
            mEtNote.setText(getIntent().getStringExtra(EXTRAS_NOTE_KEY));
            // When the caller sends no visibility flag the password is shown, which matches the
            // field's default of true.
            mVisiblePassword = getIntent().getBooleanExtra(EXTRAS_SHOW_PASSWORD_KEY, true);
            if (mVisiblePassword) {
                mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Read-only mode needs both calls: the first locks the fields and the second swaps the
            // edit buttons for the copy and URL buttons.
            enableEditText(false);
            editContents(false);
        } else {
            editContents(true);
        }
    }

    /**
     * Only the URL field also has its focusable and focusable-in-touch-mode flags switched along
     * with enabled.
     */
    private void enableEditText(boolean enable) {
        mEtTitle.setEnabled(enable);
        mEtUserName.setEnabled(enable);
        mEtUserPassword.setEnabled(enable);
        mEtUrl.setFocusable(enable);
        mEtUrl.setEnabled(enable);
        mEtUrl.setFocusableInTouchMode(enable);
        mEtNote.setEnabled(enable);
    }

    /**
     * Edit mode hides the copy and URL buttons and shows the eye and random buttons. Read-only
     * mode shows the copy and URL buttons and hides only the random button, so the eye toggle
     * works in both modes.
     */
    private void editContents(boolean edit) {
        if (edit) {
            mIvCopyPassword.setVisibility(View.GONE);
            mIvCopyUsername.setVisibility(View.GONE);
            mIvGotoUrl.setVisibility(View.GONE);
            mIvVisiblePassword.setVisibility(View.VISIBLE);
            mIvRandomPassword.setVisibility(View.VISIBLE);
        } else {
            mIvCopyPassword.setVisibility(View.VISIBLE);
            mIvCopyUsername.setVisibility(View.VISIBLE);
            mIvGotoUrl.setVisibility(View.VISIBLE);
            mIvVisiblePassword.setVisibility(View.VISIBLE);
            mIvRandomPassword.setVisibility(View.GONE);
        }
    }

    /**
     * The title is trimmed first, so a title of "   " counts as empty and saving is refused.
     */
    private boolean checkCanSave(){
        return !TextUtils.isEmpty(mEtTitle.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the base class's subscriptions after the activity is destroyed.
        unsubscribed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen without calling setResult, so unless a result was set earlier
        // the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityAnimRightToLeft(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        // The up arrow saves on exit: a non-blank title returns RESULT_OK with the entry,
        // otherwise RESULT_CANCELED, and the screen closes either way.
        if (id == android.R.id.home) {
            if (checkCanSave()) {
                setResult(RESULT_OK, setResultIntent());
            } else {
                setResult(RESULT_CANCELED);
            }
            finishActivityAnimRightToLeft(this);
            return true;
        } else if (id == R.id.action_edit) {
            enableEditText(true);
            editContents(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
