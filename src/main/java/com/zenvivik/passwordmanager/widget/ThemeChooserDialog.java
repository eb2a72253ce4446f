/*
 * Shows a dialog of nine theme swatches plus cancel and restore buttons, and reports the tapped
 * choice as an integer to one registered listener. onCreateView inflates the layout, binds every
 * listed id to themeSelect through ButterKnife and drops the title bar. onResume then stretches
 * the window to full width and a fixed height taken from resources. themeSelect maps each swatch
 * id to its constant 1 to 9. Restore sends -1 and closes the dialog, cancel only closes it, and
 * swatch taps leave it open. Taps made before a listener is set are ignored.
 */
package com.zenvivik.passwordmanager.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.passwordmanager.R;

public class ThemeChooserDialog extends DialogFragment {

    /**
     * Values handed to the listener, one per swatch; the restore value -1 lies outside 1 to 9, so
     * a listener can tell it apart from a theme.
     */
    public final static int THEME_1_SELECT=1;
    public final static int THEME_2_SELECT=2;
    public final static int THEME_3_SELECT=3;
    public final static int THEME_4_SELECT=4;
    public final static int THEME_5_SELECT=5;
    public final static int THEME_6_SELECT=6;
    public final static int THEME_7_SELECT=7;
    public final static int THEME_8_SELECT=8;
    public final static int THEME_9_SELECT=9;


    @Override
    public void onResume() {
        super.onResume();
        // The null check skips resizing when the dialog has no window. Width fills the parent, and
        // height is the theme_dialog_height dimension in pixels, truncated by the cast, so 320.7
        // becomes 320.
        if(getDialog().getWindow()!=null)
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
               (int) getResources().getDimension(R.dimen.theme_dialog_height));
    }

    /**
     * The single listener. It is null until setOnThemeItemChoose is called, and every branch of
     * themeSelect checks it before calling.
     */
    private OnThemeItemChoose onThemeItemChoose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_chooser_dialog, container);
        // Binding has to follow inflation so that the ids listed on themeSelect can be found in
        // this view.
        ButterKnife.bind(this,view);
        // The title feature must be requested before the dialog's content view is set, which is
        // why it is done here and not later.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        return view;
    }

    /**
     * Each id listed here is looked up as required when binding, so every one must exist in
     * theme_chooser_dialog. For example, tapping theme_color_4 sends 4 to the listener and keeps
     * the dialog open.
     */
    @OnClick({R.id.theme_color_1,R.id.theme_color_2,R.id.theme_color_3,R.id.theme_color_4,
            R.id.theme_color_5,R.id.theme_color_6,R.id.theme_color_7,R.id.theme_color_8,
            R.id.theme_color_9,R.id.btn_cancel,R.id.btn_restore})
    void themeSelect(View view){
        switch (view.getId()) {
            case R.id.theme_color_1:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_1_SELECT);
                }
                break;
            case R.id.theme_color_2:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_2_SELECT);
                }
                break;
            case R.id.theme_color_3:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_3_SELECT);
                }
                break;
            case R.id.theme_color_4:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_4_SELECT);
                }
                break;
            case R.id.theme_color_5:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_5_SELECT);
                }
                break;
            case R.id.theme_color_6:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_6_SELECT);
                }
                break;
            case R.id.theme_color_7:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_7_SELECT);
                }
                break;
            case R.id.theme_color_8:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_8_SELECT);
                }
                break;
            case R.id.theme_color_9:
                if(onThemeItemChoose!=null){
                    onThemeItemChoose.onClick(THEME_9_SELECT);
                }
                break;
            case R.id.btn_restore:
                if(onThemeItemChoose!=null){
                   // -1 asks the listener to restore the default theme
                   onThemeItemChoose.onClick(-1);
                }
                // Dismissal happens whether or not a listener is set.
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // Only the ids listed above reach this method, so this branch is not hit.
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops all notifications.
     */
    public void setOnThemeItemChoose(OnThemeItemChoose onItemChoose) {
        this.onThemeItemChoose = onItemChoose;
    }

    /**
     * themeId is 1 to 9 for a swatch or -1 for restore.
     */
    public interface OnThemeItemChoose{
        void onClick(int themeId);
    }
}
