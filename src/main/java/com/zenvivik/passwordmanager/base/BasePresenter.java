/*
 * Presenter contract whose subscribe and unsubscribe calls start and stop its work.
 */
package com.zenvivik.passwordmanager.base;

public interface BasePresenter {
    void subscribe();
    void unsubscribe();
}
