/*
 * Stores the user's chosen theme number in private shared preferences and applies it to an
 * activity. loadTheme reads the stored number and sets the matching style; it must run before
 * views are inflated to affect them. setTheme switches the style at runtime, recolours the
 * toolbar, tab, floating action button and status bar that are already on screen, and saves the
 * number so later loadTheme calls pick it up. Numbers 1 to 9 map to AppTheme1 to AppTheme9, and
 * anything else maps to AppTheme and is stored as -1.
 */
package com.zenvivik.passwordmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;

import com.zenvivik.passwordmanager.R;
import com.jaeger.library.StatusBarUtil;

public class ThemeUtils {
    /**
     * The activity whose theme setTheme changes and whose resources applyTheme reads.
     */
    private final AppCompatActivity mContext;
    private final SharedPreferences mThemeSharedPrefs;

    public ThemeUtils(AppCompatActivity context) {
        mContext = context;
        // Both methods read the key "THEME" in the "CUSTOM_THEME" file, and -1 is the default when
        // nothing has been saved.
        mThemeSharedPrefs = mContext.getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE);
    }

    /**
     * The context to style is passed separately from the constructor's activity; only the
     * preferences are shared with it.
     */
    public void loadTheme(Context context) {
        int theme = mThemeSharedPrefs.getInt("THEME", -1);

        // Any value outside 1 to 9, including the -1 default, falls through to the base AppTheme.
        switch (theme) {
            case 1:
                context.setTheme(R.style.AppTheme1);
                break;
            case 2:
                context.setTheme(R.style.AppTheme2);
                break;
            case 3:
                context.setTheme(R.style.AppTheme3);
                break;
            case 4:
                context.setTheme(R.style.AppTheme4);
                break;
            case 5:
                context.setTheme(R.style.AppTheme5);
                break;
            case 6:
                context.setTheme(R.style.AppTheme6);
                break;
            case 7:
                context.setTheme(R.style.AppTheme7);
                break;
            case 8:
                context.setTheme(R.style.AppTheme8);
                break;
            case 9:
                context.setTheme(R.style.AppTheme9);
                break;
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }
    }

    /**
     * Any of the three views may be null; applyTheme skips the null ones.
     */
    public void setTheme(int theme, View toolbar, View tab, FloatingActionButton fab) {
        if (mThemeSharedPrefs != null) {
            int currentTheme = mThemeSharedPrefs.getInt("THEME",
                    -1);
            // Does nothing when the requested number equals the saved one. With -1 saved,
            // setTheme(-1, ...) returns at once, but setTheme(0, ...) differs, so it runs the
            // default branch and saves -1 again.
            if (theme != currentTheme) {
                switch (theme) {
                    case 1:
                        // Context.setTheme changes the theme used for attribute lookups and new
                        // views, but existing views keep their colours, so applyTheme recolours
                        // them explicitly.
                        mContext.setTheme(R.style.AppTheme1);
                        applyTheme(toolbar, tab, fab);

                        // apply writes to disk in the background, but this preferences object sees
                        // the new value at once, so the next comparison uses it.
                        SharedPreferences.Editor editor1 = mThemeSharedPrefs.edit();
                        editor1.putInt("THEME", 1);
                        editor1.apply();
                        break;
                    case 2:
                        mContext.setTheme(R.style.AppTheme2);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor2 = mThemeSharedPrefs.edit();
                        editor2.putInt("THEME", 2);
                        editor2.apply();
                        break;
                    case 3:
                        mContext.setTheme(R.style.AppTheme3);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor3 = mThemeSharedPrefs.edit();
                        editor3.putInt("THEME", 3);
                        editor3.apply();
                        break;
                    case 4:
                        mContext.setTheme(R.style.AppTheme4);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor4 = mThemeSharedPrefs.edit();
                        editor4.putInt("THEME", 4);
                        editor4.apply();
                        break;
                    case 5:
                        mContext.setTheme(R.style.AppTheme5);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor5 = mThemeSharedPrefs.edit();
                        editor5.putInt("THEME", 5);
                        editor5.apply();
                        break;
                    case 6:
                        mContext.setTheme(R.style.AppTheme6);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor6 = mThemeSharedPrefs.edit();
                        editor6.putInt("THEME", 6);
                        editor6.apply();
                        break;
                    case 7:
                        mContext.setTheme(R.style.AppTheme7);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor7 = mThemeSharedPrefs.edit();
                        editor7.putInt("THEME", 7);
                        editor7.apply();
                        break;
                    case 8:
                        mContext.setTheme(R.style.AppTheme8);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor8 = mThemeSharedPrefs.edit();
                        editor8.putInt("THEME", 8);
                        editor8.apply();
                        break;
                    case 9:
                        mContext.setTheme(R.style.AppTheme9);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editor9 = mThemeSharedPrefs.edit();
                        editor9.putInt("THEME", 9);
                        editor9.apply();
                        break;
                    default:
                        mContext.setTheme(R.style.AppTheme);
                        applyTheme(toolbar, tab, fab);

                        SharedPreferences.Editor editorDefault = mThemeSharedPrefs.edit();
                        // Numbers outside 1 to 9 are stored as -1, so the saved value is always -1
                        // or 1 to 9.
                        editorDefault.putInt("THEME", -1);
                        editorDefault.apply();
                        break;
                }
            }
        }
    }

    private void applyTheme(View toolbar, View tab, FloatingActionButton fab) {
        TypedValue typedValuePrimary = new TypedValue();

        Resources.Theme theme = mContext.getTheme();
        // The true argument follows references, so resourceId names the colour resource behind
        // colorPrimary in the theme that was just set.
        theme.resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);

        // Each view's background is set from that resource id, which gives it the new primary
        // colour.
        if (toolbar != null)
            toolbar.setBackgroundResource(
                    typedValuePrimary.resourceId
            );

        if (tab != null)
            tab.setBackgroundResource(
                    typedValuePrimary.resourceId
            );

        if (fab != null) {
            // The same resource is loaded as a ColorStateList because the button is tinted rather
            // than given a background drawable.
            ColorStateList colorTintStateList = mContext.getResources().getColorStateList(
                    typedValuePrimary.resourceId
            );
            fab.setBackgroundTintList(colorTintStateList);
        }

        TypedValue typedValueStatusBarColor = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimary, typedValueStatusBarColor, true);
        // data holds the resolved colour value itself, which StatusBarUtil takes; the view setters
        // above take a resource id instead.
        int colorStatusBar = typedValueStatusBarColor.data;

        // Status bar colouring runs only on Lollipop (API 21) and later and is skipped on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(mContext, colorStatusBar);
        }
    }
}
