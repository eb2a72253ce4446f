/*
 * Fills the four view fields of a PassWordAdapter.PassWordViewHolder from its row layout, and
 * clears them again on unbind. The constructor has to run before the holder's fields are read.
 * Each binding object can be unbound only once.
 */
package com.zenvivik.passwordmanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.passwordmanager.R;

public class PassWordAdapter$PassWordViewHolder_ViewBinding<T extends PassWordAdapter.PassWordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PassWordAdapter$PassWordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type. A layout change therefore fails at bind time instead of leaving a null that
    // crashes later.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'title'", AppCompatTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_tv_username, "field 'userName'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_tv_create_date, "field 'date'", AppCompatTextView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'titleImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.userName = null;
    target.date = null;
    target.titleImage = null;

    // Releasing the holder here is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
