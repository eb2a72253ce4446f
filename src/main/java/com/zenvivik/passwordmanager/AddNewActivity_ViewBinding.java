/*
 * Binds AddNewActivity's annotated fields to views found by id in the source view, and routes
 * clicks on the six buttons to the activity's click method. The constructor fills the target's
 * fields, and unbind later nulls them and removes the listeners. Each lookup is required, so a
 * layout missing any of these ids fails at binding time instead of returning a null field. The
 * floating button gets a listener but no field.
 */
package com.zenvivik.passwordmanager;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.passwordmanager.base.BaseActivity_ViewBinding;

public class AddNewActivity_ViewBinding<T extends AddNewActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The views that got listeners are kept here so unbind can remove those listeners after the
   * target's fields have been cleared.
   */
  private View visiblePasswordView;

  private View randomPasswordView;

  private View copyPasswordView;

  private View copyUsernameView;

  private View gotoUrlView;

  private View fabView;

  @UiThread
  public AddNewActivity_ViewBinding(final T target, View source) {
    // The base binding receives the source view's context.
    super(target, source.getContext());

    // Views without click handling are looked up and type-checked in one call. The quoted text is
    // used only in the error message when the id is missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", AppCompatImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", TextInputEditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", TextInputEditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", TextInputEditText.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", TextInputEditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", TextInputEditText.class);
    View view;
    // Views that are both fields and click targets are found once and cast separately, so the same
    // View instance serves as the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_visible_password, "field 'mIvVisiblePassword' and method 'click'");
    target.mIvVisiblePassword = Utils.castView(view, R.id.iv_visible_password, "field 'mIvVisiblePassword'", AppCompatImageView.class);
    visiblePasswordView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_random_password, "field 'mIvRandomPassword' and method 'click'");
    target.mIvRandomPassword = Utils.castView(view, R.id.iv_random_password, "field 'mIvRandomPassword'", AppCompatImageView.class);
    randomPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_password, "field 'mIvCopyPassword' and method 'click'");
    target.mIvCopyPassword = Utils.castView(view, R.id.iv_copy_password, "field 'mIvCopyPassword'", AppCompatImageView.class);
    copyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_username, "field 'mIvCopyUsername' and method 'click'");
    target.mIvCopyUsername = Utils.castView(view, R.id.iv_copy_username, "field 'mIvCopyUsername'", AppCompatImageView.class);
    copyUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_url, "field 'mIvGotoUrl' and method 'click'");
    target.mIvGotoUrl = Utils.castView(view, R.id.iv_goto_url, "field 'mIvGotoUrl'", AppCompatImageView.class);
    gotoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The floating button is found only to attach the listener, and is kept only so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.fab, "method 'click'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, and the rest of the method works
    // through that local.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mIvBg = null;
    target.mEtTitle = null;
    target.mEtUserName = null;
    target.mEtUserPassword = null;
    target.mEtUrl = null;
    target.mEtNote = null;
    target.mIvVisiblePassword = null;
    target.mIvRandomPassword = null;
    target.mIvCopyPassword = null;
    target.mIvCopyUsername = null;
    target.mIvGotoUrl = null;

    // Removing each listener means the views no longer hold anonymous listeners that capture the
    // target.
    visiblePasswordView.setOnClickListener(null);
    visiblePasswordView = null;
    randomPasswordView.setOnClickListener(null);
    randomPasswordView = null;
    copyPasswordView.setOnClickListener(null);
    copyPasswordView = null;
    copyUsernameView.setOnClickListener(null);
    copyUsernameView = null;
    gotoUrlView.setOnClickListener(null);
    gotoUrlView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
