/*
 * Abstract fragment base that gives subclasses a shared RxJava subscription container, a reference
 * to the hosting MainActivity, a calendar and date-time formatter, and helpers for slide
 * transitions and snackbars. The container is created in onCreate and torn down in onDestroy, so
 * subscriptions added in between are all unsubscribed together when the fragment is destroyed.
 */
package com.zenvivik.passwordmanager.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.zenvivik.passwordmanager.MainActivity;
import com.zenvivik.passwordmanager.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Stands for a Fragment Part
 * Contain some common methods
 *
 */

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    //For RxJava
    private CompositeSubscription mSubscriptions;

    //MainActivity Instance
    protected MainActivity mMainActivity;

    protected Calendar mDateAndTime;
    protected DateFormat mFmtDateAndTime;

    /**
     * Constructor
     */
    public BaseFragment() {
        // The calendar is created for the China locale, while the formatter uses the default
        // locale's date-time style.
        mDateAndTime = Calendar.getInstance(Locale.CHINA);
        mFmtDateAndTime = DateFormat.getDateTimeInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Add subscribe
     *
     * @param s Subscription
     */
    protected void addSubscribe(Subscription s) {
        // Already finished subscriptions are skipped. Once the container has been unsubscribed,
        // new ones are not added at all, so they stay running and onDestroy will not release them.
        if (!s.isUnsubscribed() && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(s);
        }
    }

    /**
     * Unsubscribed
     */
    protected void unsubscribed() {
        // The guard lets this run more than once. After the first call the container stays
        // unsubscribed for the rest of the fragment's life.
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads assign the same field, so whichever one the framework calls
        // leaves it set.
        if (context instanceof MainActivity) {
            mMainActivity = ((MainActivity) context);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mMainActivity = ((MainActivity) activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribed();
    }

    /**
     * Start activity animation from left to right
     */
    protected void startActivityAnimLeftToRight() {
        // getActivity returns null while the fragment is detached, and the transition is then
        // skipped.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    /**
     * Activity animation for finishing from right to left
     */
    protected void finishActivityAnimRightToLeft() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Show SnackBar with message
     * The SnackBar will disappear in 3000 mSecond(3 second)
     *
     * @param msg SnackBar Message
     */
    protected void showSnackBar(@NonNull View view, @NonNull String msg) {
        // An empty or null message shows nothing. setDuration replaces the LENGTH_SHORT length
        // with 3000 ms.
        if (!TextUtils.isEmpty(msg))
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).setDuration(3000).show();
    }
}
