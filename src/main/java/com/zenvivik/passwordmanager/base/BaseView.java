/*
 * View contract that receives its presenter of type T through setPresenter.
 */
package com.zenvivik.passwordmanager.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
