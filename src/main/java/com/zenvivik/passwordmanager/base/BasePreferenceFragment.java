package com.zenvivik.passwordmanager.base;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Stands for a PreferenceFragment Part
 *
 */

public abstract class BasePreferenceFragment extends PreferenceFragment {

    //For RxJava
    private CompositeSubscription mSubscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Unsubscribed
     */
    protected void unsubscribed() {
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }
}
