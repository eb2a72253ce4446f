/*
 * Binds CreatePasswordActivity's annotated fields to views found by id in the source view, and
 * routes taps on the create and random-password buttons to the activity's click method. Required
 * lookups make a missing or wrongly typed view fail during binding. unbind nulls the fields and
 * removes both listeners.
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

public class CreatePasswordActivity_ViewBinding<T extends CreatePasswordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listeners from the two clickable views.
   */
  private View createPasswordView;

  private View randomPasswordView;

  @UiThread
  public CreatePasswordActivity_ViewBinding(final T target, View source) {
    super(target, source.getContext());

    target.mEtFirstPassword = Utils.findRequiredViewAsType(source, R.id.et_first_password, "field 'mEtFirstPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    View view;
    // The create button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_password_create, "field 'mTvCreatePassword' and method 'click'");
    target.mTvCreatePassword = Utils.castView(view, R.id.tv_password_create, "field 'mTvCreatePassword'", AppCompatTextView.class);
    createPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LineTextView.class);
    // The random-password button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_random_password, "method 'click'");
    randomPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, and then its four fields are cleared and both
    // listeners removed.
    T target = this.target;
    super.unbind();

    target.mEtFirstPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvCreatePassword = null;
    target.mTvTitle = null;

    createPasswordView.setOnClickListener(null);
    createPasswordView = null;
    randomPasswordView.setOnClickListener(null);
    randomPasswordView = null;
  }
}
