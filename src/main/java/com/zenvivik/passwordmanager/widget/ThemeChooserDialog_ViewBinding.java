package com.zenvivik.passwordmanager.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.passwordmanager.R;

/**
 * Wires every clickable view of the dialog to themeSelect and keeps each view so unbind can detach
 * its listener.
 */
public class ThemeChooserDialog_ViewBinding<T extends ThemeChooserDialog> implements Unbinder {
  protected T target;

  private View view2131689722;

  private View view2131689721;

  private View view2131689702;

  private View view2131689704;

  private View view2131689706;

  private View view2131689708;

  private View view2131689710;

  private View view2131689712;

  private View view2131689714;

  private View view2131689716;

  private View view2131689718;

  /**
   * The layout must contain all eleven ids. findRequiredView throws for a missing one, and its
   * message names themeSelect as the method that needed it.
   */
  @UiThread
  public ThemeChooserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup. Each view is kept in its own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'themeSelect'");
    view2131689722 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread's next pass. This stops a double tap from calling themeSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'themeSelect'");
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_1, "method 'themeSelect'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_2, "method 'themeSelect'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_3, "method 'themeSelect'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_4, "method 'themeSelect'");
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_5, "method 'themeSelect'");
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_6, "method 'themeSelect'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_7, "method 'themeSelect'");
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_8, "method 'themeSelect'");
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_9, "method 'themeSelect'");
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
  }

  /**
   * Removes every listener so the views stop referencing the dialog. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These must match the views bound in the constructor. A view added there has to be cleared
    // here as well.
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;

    // Cleared last because a null target is the marker the check above uses for already-unbound.
    this.target = null;
  }
}
