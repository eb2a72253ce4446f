/*
 * Unlock screen for the master password. The enter key or the login button triggers attemptLogin.
 * That method rejects empty or short input, then checks the entry against the value
 * CreatePasswordActivity stored under PASSWORD_KEY, using PasswordHashUtils.matches. On a match it
 * may rewrite the stored value as a hash, then opens MainActivity and closes itself; otherwise it
 * shows an error on the field.
 */
package com.zenvivik.passwordmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivik.passwordmanager.base.BaseActivity;
import com.zenvivik.passwordmanager.utils.PasswordHashUtils;
import com.zenvivik.passwordmanager.utils.SPUtils;
import com.hanks.htextview.line.LineTextView;

public class LoginActivity extends BaseActivity {

    /**
     * The password starts hidden; the eye button flips this flag and the field's input type
     * together.
     */
    private boolean mVisiblePassword = false;

    @BindView(R.id.et_login_password)
    AppCompatEditText mLoginPassword;
    @BindView(R.id.tv_login)
    AppCompatTextView mTvLogin;
    @BindView(R.id.tv_title)
    LineTextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE);
        mLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is the action id sent for the enter key when no editor action is set,
                // so pressing enter logs in the same way as the button. Returning true consumes
                // that event.
                if (id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        // The welcome text animates 500 ms after onCreate.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvTitle.animateText(getString(R.string.welcome_to_back));
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_login, R.id.iv_visible_password})
    void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_visible_password:
                mVisiblePassword = !mVisiblePassword;
                if (mVisiblePassword) {
                    mLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_login:
                attemptLogin();
                break;
        }
    }

    private void attemptLogin() {
        // The input is used as typed, without trimming, both for the length check and for the
        // comparison.
        String password = mLoginPassword.getText().toString();

        // Empty or short input is rejected before stored data is read. For example "abc" fails the
        // check (3 < 4) and gets the invalid-password error.
        if (TextUtils.isEmpty(password) || isPasswordTooShort(password)) {
            mLoginPassword.setError(getString(R.string.invalid_password));
        } else {
            // SPUtils.get returns an Object, so the stored value is cast to String.
            String key = (String) SPUtils.get(this, CreatePasswordActivity.PASSWORD_KEY, "");
            if (PasswordHashUtils.matches(password, key)) {
                // If isHash says the stored value is not a hash, it is replaced with the hash of
                // the password that just matched, so later logins compare against a hash.
                if (!PasswordHashUtils.isHash(key)) {
                    SPUtils.put(this, CreatePasswordActivity.PASSWORD_KEY, PasswordHashUtils.hash(password));
                }
                // MainActivity is started before this screen finishes, so Back from MainActivity
                // does not return here.
                startActivityAnimLeftToRight(new Intent(this, MainActivity.class));
                finishActivityAnimRightToLeft(this);
            } else {
                mLoginPassword.setError(getString(R.string.incorrect_password));
            }
        }
    }

    /**
     * Same 4-character minimum as CreatePasswordActivity.
     */
    private boolean isPasswordTooShort(String password) {
        return password.length() < 4;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the exit animation and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityAnimRightToLeft(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
