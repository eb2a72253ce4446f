/*
 * Wires the eleven clickable views of a ThemeChooserDialog layout to its themeSelect method and
 * later removes that wiring. The constructor looks up each id in the source view and keeps a
 * reference to the view. It then installs a debouncing click listener that forwards the clicked
 * view to the target. unbind detaches every listener, drops every reference and clears the target,
 * so it works once; a second call throws. Construction runs on the UI thread once the dialog's
 * views exist.
 */
package com.zenvivik.passwordmanager.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.passwordmanager.R;

public class ThemeChooserDialog_ViewBinding<T extends ThemeChooserDialog> implements Unbinder {
  /**
   * The dialog that receives clicks. It is non-null from construction until unbind, and its null
   * value marks the bindings as cleared.
   */
  protected T target;

  /**
   * View references are kept only so that unbind can detach their listeners.
   */
  private View cancelView;

  private View restoreView;

  private View themeColor1View;

  private View themeColor2View;

  private View themeColor3View;

  private View themeColor4View;

  private View themeColor5View;

  private View themeColor6View;

  private View themeColor7View;

  private View themeColor8View;

  private View themeColor9View;

  @UiThread
  public ThemeChooserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming themeSelect in its message, when the id is absent from
    // source. A layout missing any of these eleven ids therefore fails here instead of leaving a
    // button with no handler.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'themeSelect'");
    cancelView = view;
    // The debouncing listener drops further clicks on this or any other debounced view until the
    // main thread re-enables them, so a quick double tap produces one themeSelect call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that themeSelect can switch on its id; all eleven
        // listeners share this one method.
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'themeSelect'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_1, "method 'themeSelect'");
    themeColor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_2, "method 'themeSelect'");
    themeColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_3, "method 'themeSelect'");
    themeColor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_4, "method 'themeSelect'");
    themeColor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_5, "method 'themeSelect'");
    themeColor5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_6, "method 'themeSelect'");
    themeColor6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_7, "method 'themeSelect'");
    themeColor7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_8, "method 'themeSelect'");
    themeColor8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    // This is the last of the eleven lookups. A new swatch would need its own field, a lookup here
    // and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.theme_color_9, "method 'themeSelect'");
    themeColor9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared fails here, before any of the nulled view
    // fields is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target and would otherwise keep the dialog reachable through the views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    themeColor1View.setOnClickListener(null);
    themeColor1View = null;
    themeColor2View.setOnClickListener(null);
    themeColor2View = null;
    themeColor3View.setOnClickListener(null);
    themeColor3View = null;
    themeColor4View.setOnClickListener(null);
    themeColor4View = null;
    themeColor5View.setOnClickListener(null);
    themeColor5View = null;
    themeColor6View.setOnClickListener(null);
    themeColor6View = null;
    themeColor7View.setOnClickListener(null);
    themeColor7View = null;
    themeColor8View.setOnClickListener(null);
    themeColor8View = null;
    themeColor9View.setOnClickListener(null);
    themeColor9View = null;

    // The target is cleared last, and its null value is what the guard above checks.
    this.target = null;
  }
}
