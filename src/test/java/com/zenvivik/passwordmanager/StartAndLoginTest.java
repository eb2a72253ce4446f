/*
 * Walks the first-run and login flow. SplashActivity chooses CreatePasswordActivity or
 * LoginActivity by whether a password is stored. Creation and login validate their input and open
 * MainActivity on success, and the stored value never contains the typed password as plain text.
 * The create and login helpers type the values, click the button and return the activity for the
 * test to inspect.
 */
package com.zenvivik.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.zenvivik.passwordmanager.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private CreatePasswordActivity create(String first, String confirm) {
        CreatePasswordActivity activity = Screens.start(CreatePasswordActivity.class);
        activity.mEtFirstPassword.setText(first);
        activity.mEtConfirmPassword.setText(confirm);
        Screens.click(activity.mTvCreatePassword);
        return activity;
    }

    private LoginActivity login(String password) {
        LoginActivity activity = Screens.start(LoginActivity.class);
        activity.mLoginPassword.setText(password);
        Screens.click(activity.mTvLogin);
        return activity;
    }

    @Test
    public void launcherOpensCreatePasswordThenLoginOnceSaved() throws Exception {
        SplashActivity splash = Screens.start(SplashActivity.class);
        // The splash finishes at once and, with nothing stored, leads to password creation.
        assertTrue(splash.isFinishing());
        assertTrue(Screens.follow(splash) instanceof CreatePasswordActivity);

        // A stored value under PASSWORD_KEY, here secret, sends the next start to login instead.
        SPUtils.put(RuntimeEnvironment.getApplication(), CreatePasswordActivity.PASSWORD_KEY, "secret");
        assertTrue(Screens.follow(Screens.start(SplashActivity.class)) instanceof LoginActivity);
    }

    @Test
    public void createdPasswordOpensMainAndIsAcceptedAtNextStart() throws Exception {
        CreatePasswordActivity created = create("abcd1", "abcd1");
        assertTrue(created.isFinishing());
        assertTrue(Screens.follow(created) instanceof MainActivity);
        // The stored value must not contain abcd1, yet login must still accept abcd1 on the next
        // start.
        assertFalse(((String) SPUtils.get(created, CreatePasswordActivity.PASSWORD_KEY, "")).contains("abcd1"));

        Activity login = Screens.follow(Screens.start(SplashActivity.class));
        assertTrue(login instanceof LoginActivity);
        ((LoginActivity) login).mLoginPassword.setText("abcd1");
        ((LoginActivity) login).mLoginPassword.onEditorAction(EditorInfo.IME_NULL);
        assertTrue(login.isFinishing());
        assertTrue(Screens.follow(login) instanceof MainActivity);
    }

    @Test
    public void diceFillsTheFirstField() {
        CreatePasswordActivity activity = Screens.start(CreatePasswordActivity.class);
        Screens.click(activity.findViewById(R.id.iv_random_password));
        // The dice must fill the field with 8 characters, the length randomPassword() gives by
        // default.
        assertEquals(8, activity.mEtFirstPassword.getText().length());
    }

    @Test
    public void createRefusesEmptyDifferentAndShortPasswords() {
        // An empty or mismatched pair shows a message on screen, while a too-short pair sets an
        // error on the confirm field. After the last case, nothing was started and nothing was
        // stored.
        CreatePasswordActivity activity = create("", "abcd");
        assertTrue(Screens.shows(activity, activity.getString(R.string.password_empty_hint)));
        activity = create("abcd", "abce");
        assertTrue(Screens.shows(activity, activity.getString(R.string.password_not_equal)));
        activity = create("abc", "abc");
        assertEquals(activity.getString(R.string.invalid_password), activity.mEtConfirmPassword.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SPUtils.get(activity, CreatePasswordActivity.PASSWORD_KEY, ""));
    }

    @Test
    public void loginRefusesEmptyShortAndWrongPasswords() {
        SPUtils.put(RuntimeEnvironment.getApplication(), CreatePasswordActivity.PASSWORD_KEY, "right");
        // Empty and three-character inputs both get invalid_password. Only wrong, with five
        // characters, gets incorrect_password after comparison with the stored right.
        LoginActivity activity = login("");
        assertEquals(activity.getString(R.string.invalid_password), activity.mLoginPassword.getError());
        activity = login("abc");
        assertEquals(activity.getString(R.string.invalid_password), activity.mLoginPassword.getError());
        activity = login("wrong");
        assertEquals(activity.getString(R.string.incorrect_password), activity.mLoginPassword.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginEyeShowsAndHidesThePassword() {
        LoginActivity activity = Screens.start(LoginActivity.class);
        Screens.click(activity.findViewById(R.id.iv_visible_password));
        // The first tap switches to the visible password type, and the second returns to the
        // hidden one.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                activity.mLoginPassword.getInputType());
        Screens.click(activity.findViewById(R.id.iv_visible_password));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                activity.mLoginPassword.getInputType());
    }
}
