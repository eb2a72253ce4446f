/*
 * Copies three string resources into BaseActivity's public fields. unbind only drops the target
 * reference, and it throws if called a second time.
 */
package com.zenvivik.passwordmanager.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.zenvivik.passwordmanager.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    // Uses the view's context to read the same resources as the Context constructor.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.shareTitle = res.getString(R.string.share_apk_title);
    target.appStoreLink = res.getString(R.string.apk_store_link);
    target.shareFailed = res.getString(R.string.share_failed);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;
  }
}
