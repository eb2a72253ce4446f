/*
 * Shared base for the app's screens. onCreate loads the saved theme, sets and binds the subclass's
 * layout when getLayoutId is non-zero, and builds a GoogleApiClient for Drive and sign-in;
 * connection failures arrive in onConnectionFailed. A CompositeSubscription collects RxJava
 * subscriptions through addSubscribe and ends them all in onDestroy. The class also offers helpers
 * for slide transitions, a rating prompt counted in SharedPreferences, the clipboard, opening
 * URLs, sharing and the status bar.
 */
package com.zenvivik.passwordmanager.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvivik.passwordmanager.CreatePasswordActivity;
import com.zenvivik.passwordmanager.LoginActivity;
import com.zenvivik.passwordmanager.R;
import com.zenvivik.passwordmanager.utils.SPUtils;
import com.zenvivik.passwordmanager.utils.ThemeUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * base activity of this app
 * 
 */

public abstract class BaseActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "BaseActivity";
    /**
     * showRatingCheck counts its calls up to this value. The same key holds NEVER_RATING once the
     * user opts out.
     */
    private static final int RATING_COUNT = 5;
    private static final int NEVER_RATING = -1;
    private static final String RATING_SP_NAME = "RATING_SP_NAME";
    private static final String RATING_SP_KEY = "RATING_SP_KEY";
    /**
     * Request code used for Play services connection resolution in onConnectionFailed. The three
     * RC_AUTH values are for subclasses.
     */
    protected static final int REQUEST_CODE_RESOLUTION = 1;
    protected static final int RC_AUTH_IN_BACKUP = 9001;
    protected static final int RC_AUTH_IN_RESTORE = 9002;
    protected static final int RC_AUTH_IN_CLEAR = 9003;

    private CompositeSubscription mSubscriptions;
    private ThemeUtils mThemeUtils;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Filled from string resources during ButterKnife.bind in onCreate, which runs only when
     * getLayoutId is non-zero; otherwise they stay null.
     */
    @BindString(R.string.share_apk_title) public String shareTitle;
    @BindString(R.string.apk_store_link) public String appStoreLink;
    @BindString(R.string.share_failed) public String shareFailed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, so that addSubscribe and the unsubscribe in onDestroy always have a
        // composite to work on.
        mSubscriptions = new CompositeSubscription();
        mThemeUtils = new ThemeUtils(this);
        // Runs before setContentView, so whatever it applies to the activity is already in place
        // when the layout inflates.
        mThemeUtils.loadTheme(this);
        // A subclass returns 0 to skip both setting a layout here and binding.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail()
                .build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends unresolved failures to this class's onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Drive.API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    protected ThemeUtils getThemeUtils() {
        return mThemeUtils;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends every subscription still held once the activity is gone.
        unsubscribed();
    }

    /**
     * Counts calls and shows the dialog when the count is reached. From 0, calls one to five raise
     * the count to 5; the sixth call sees 5 >= 5, resets it to 0 and shows the dialog. Once
     * NEVER_RATING (-1) is stored, nothing happens again.
     */
    protected void showRatingCheck() {
        SharedPreferences showRatingSharedPrefs = getSharedPreferences(RATING_SP_NAME, MODE_PRIVATE);
        int count = showRatingSharedPrefs.getInt(RATING_SP_KEY, 0);
        //Never Rating
        if (count != NEVER_RATING) {
            if (count >= RATING_COUNT) {
                count = 0;
                showRatingSharedPrefs.edit().putInt(RATING_SP_KEY, count).apply();
                showRatingDialog();
            } else {
                count++;
                showRatingSharedPrefs.edit().putInt(RATING_SP_KEY, count).apply();
            }
        }
    }

    /**
     * "Now" and "refuse" both store NEVER_RATING, and "now" also opens the store link. "Later"
     * only dismisses, and counting restarts from the 0 already saved.
     */
    private void showRatingDialog() {
        new MaterialDialog.Builder(this)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize() // limits the displayed icon size
                .title(R.string.rating_title)
                .content(R.string.rating_content)
                .positiveText(R.string.rating_now)
                .positiveColorRes(R.color.md_red_A700)
                .negativeText(R.string.rating_later)
                .neutralText(R.string.rating_refuse)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getSharedPreferences(RATING_SP_NAME, MODE_PRIVATE).edit().putInt(RATING_SP_KEY, NEVER_RATING).apply();
                        rateThisApp(appStoreLink, shareFailed);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getSharedPreferences(RATING_SP_NAME, MODE_PRIVATE).edit().putInt(RATING_SP_KEY, NEVER_RATING).apply();
                    }
                })
                .show();
    }

    /**
     * used for check if password has been set for this app
     */
    protected void checkHasSetPassword() {
        // A missing or empty stored value sends the user to the create-password screen. Any saved
        // value leads to the login screen instead.
        String savedPassword = (String) SPUtils.get(this, "PASSWORD_KEY", "");
        if (TextUtils.isEmpty(savedPassword)) {
            // 此时说明在 SharedPreferences 中没有保存密码, 先进入创建密码的界面
            startActivityAnimLeftToRight(new Intent(this, CreatePasswordActivity.class));
        } else {
            startActivityAnimLeftToRight(new Intent(this, LoginActivity.class));
        }
    }

    protected int getItemDecorationTop() {
        // Both offsets read the same dimension and truncate it to whole pixels.
        return (int) getResources().getDimension(R.dimen.password_item_margin);
    }

    protected int getItemDecorationBottom() {
        return (int) getResources().getDimension(R.dimen.password_item_margin);
    }

    protected void startActivityAnimLeftToRight(Intent intent) {
        startActivity(intent);
        // The transition is overridden right after starting, so it replaces the default animation
        // for this launch.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    protected void startActivityAnimLeftToRight(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    protected void finishBaseActivity() {
        finishActivityAnimRightToLeft(this);
    }

    protected void finishActivityAnimRightToLeft(Activity activity) {
        activity.finish();
        // The transition override comes right after finish, so the closing screen slides out
        // instead of using the default animation.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    protected void showSnackBar(@NonNull View view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The 2000 is passed directly as the duration in milliseconds. A null or empty message
            // shows nothing.
            Snackbar.make(view, msg, 2000).show();
        }
    }

    protected void addSubscribe(Subscription s) {
        // Only live subscriptions are added, and only while the composite is still open.
        if (!s.isUnsubscribed() && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(s);
        }
    }

    protected void unsubscribed() {
        // After this runs the composite stays unsubscribed, so later addSubscribe calls are
        // ignored.
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }

    protected void copyContentToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before the text is copied.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content.trim()));
    }

    protected void openUrl(View view, String url) {
        boolean hasScheme = url.matches("[A-Za-z][A-Za-z0-9+.-]*://.*");
        if (!url.contains("www.") && !hasScheme) {
            url = "www." + url;
        }
        if (!hasScheme) {
            url = "http://" + url;
        }

        Uri contentUrl;
        try {
            contentUrl = Uri.parse(url);
        } catch (Exception e) {
            showSnackBar(view, "url format error");
            return;
        }
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(contentUrl);
        startActivity(Intent.createChooser(it, getString(R.string.open_url_hint)));
    }

    protected void shareContentByEmail(String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);//the subject of the mail
        intent.putExtra(Intent.EXTRA_TEXT, content);

        // The chooser lets the user pick any app that handles plain-text ACTION_SEND.
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    protected void shareThisApp(String appStoreLink, String shareTitle, String failed) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, appStoreLink);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, shareTitle));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
        }
    }

    protected void rateThisApp(String appStoreLink, String failed) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, failed, Toast.LENGTH_SHORT).show();
        }
    }

    protected void feedBackByEmail(String info) {
        try {
            Intent in = new Intent(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_EMAIL, new String[]{"", "feedback@mail.example"});
            in.setType("plain/text");
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    protected void setStatusBarColor(int color) {
        // Both status bar helpers do nothing below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, color);
        }
    }

    protected void transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag must be set in order to change the status bar color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lays content out under the status and navigation bars. Together with the transparent
            // colour, this lets the layout show through the status bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Without a resolution, the Play services error dialog is shown. With one, the resolution
        // activity starts and its result comes back with REQUEST_CODE_RESOLUTION.
        Log.i(TAG, "GoogleApiClient connection failed: " + connectionResult.toString());
        if (!connectionResult.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
        } else {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Exception while starting resolution activity", e);
            }
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Layout resource for the subclass. Returning 0 skips setContentView and view binding in
     * onCreate.
     */
    public abstract int getLayoutId();

}
