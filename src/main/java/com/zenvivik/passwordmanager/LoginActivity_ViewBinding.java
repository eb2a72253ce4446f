/*
 * Binds LoginActivity's annotated fields to views found by id in the source view, and routes taps
 * on the login and eye buttons to widgetClick. Required lookups make a missing or wrongly typed
 * view fail during binding. unbind nulls the three fields and removes both listeners.
 */
package com.zenvivik.passwordmanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.passwordmanager.base.BaseActivity_ViewBinding;
import com.hanks.htextview.line.LineTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listeners from the two clickable views.
   */
  private View loginView;

  private View visiblePasswordView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source.getContext());

    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mLoginPassword'", AppCompatEditText.class);
    View view;
    // The login button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'widgetClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LineTextView.class);
    // The eye button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_visible_password, "method 'widgetClick'");
    visiblePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, and then its fields are cleared and both listeners
    // removed.
    T target = this.target;
    super.unbind();

    target.mLoginPassword = null;
    target.mTvLogin = null;
    target.mTvTitle = null;

    loginView.setOnClickListener(null);
    loginView = null;
    visiblePasswordView.setOnClickListener(null);
    visiblePasswordView = null;
  }
}
