/*
 * First-run screen that sets the master password. The user types it twice or fills the first field
 * with a random one. After checking both fields, it stores the hash of the password under
 * PASSWORD_KEY, opens MainActivity and closes itself. LoginActivity later checks its input against
 * the same stored value.
 */
package com.zenvivik.passwordmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivik.passwordmanager.base.BaseActivity;
import com.zenvivik.passwordmanager.utils.PasswordHashUtils;
import com.zenvivik.passwordmanager.utils.RandomPasswordUtils;
import com.zenvivik.passwordmanager.utils.SPUtils;
import com.hanks.htextview.line.LineTextView;

public class CreatePasswordActivity extends BaseActivity {

    /**
     * Preference key for the stored password hash, also read and written by LoginActivity.
     */
    public static final String PASSWORD_KEY = "PASSWORD_KEY";

    @BindView(R.id.et_first_password)
    AppCompatEditText mEtFirstPassword;
    @BindView(R.id.et_confirm_password)
    AppCompatEditText mEtConfirmPassword;
    @BindView(R.id.tv_password_create)
    AppCompatTextView mTvCreatePassword;
    @BindView(R.id.tv_title)
    LineTextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE);
        // The title animation starts 500 ms after onCreate.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvTitle.animateText(getString(R.string.create_password_anim_text)); // animate
            }
        }, 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_password;
    }

    @OnClick({R.id.iv_random_password, R.id.tv_password_create})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_random_password:
                // Switching to plain text makes the generated password visible. Only the first
                // field is filled, so the user still has to type it into the confirm field.
                mEtFirstPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtFirstPassword.setText(RandomPasswordUtils.randomPassword());
                break;
            case R.id.tv_password_create:
                // The checks run in order, blank, then mismatch, then length, and the first
                // failure shows its message and returns. For example, "abc" in both fields passes
                // the first two checks and fails the length check (3 < 4), so the error appears on
                // the confirm field.
                if (TextUtils.isEmpty(mEtFirstPassword.getText().toString().trim()) ||
                        TextUtils.isEmpty(mEtConfirmPassword.getText().toString().trim())) {
                    showSnackBar(mTvCreatePassword, getString(R.string.password_empty_hint));
                    return;
                }
                if (!mEtFirstPassword.getText().toString().trim()
                        .equals(mEtConfirmPassword.getText().toString().trim())) {
                    showSnackBar(mTvCreatePassword, getString(R.string.password_not_equal));
                    return;
                }
                if (isPasswordTooShort(mEtFirstPassword.getText().toString().trim()) ||
                        isPasswordTooShort(mEtConfirmPassword.getText().toString().trim())) {
                    mEtConfirmPassword.setError(getString(R.string.invalid_password));
                    return;
                }
                // Only the hash returned by PasswordHashUtils is stored, never the typed text.
                SPUtils.put(this, PASSWORD_KEY, PasswordHashUtils.hash(mEtConfirmPassword.getText().toString()));
                // MainActivity is started before this screen finishes, so Back from MainActivity
                // does not return here.
                startActivityAnimLeftToRight(new Intent(this,MainActivity.class));
                finishActivityAnimRightToLeft(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the exit animation and consumes the key, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityAnimRightToLeft(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passwords under 4 characters are rejected, the same minimum that LoginActivity uses.
     */
    private boolean isPasswordTooShort(String password) {
        return password.length() < 4;
    }
}
