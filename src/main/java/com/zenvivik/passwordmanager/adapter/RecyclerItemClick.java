/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Every event goes
 * to a gesture detector, both while intercepting and while handling. The detector's listener finds
 * the child view under the touch point and reports it together with its layout position.
 * onInterceptTouchEvent always returns false, so scrolling and the children's own touch handling
 * carry on as usual.
 */
package com.zenvivik.passwordmanager.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * setOnItemClickListener
 *
 */
public class RecyclerItemClick implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mListener;

    private GestureDetectorCompat mGestureDetectorCompat;

    public RecyclerItemClick(RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mRecyclerView = recyclerView;
        // The detector takes the RecyclerView's context, and the GestureListener reads
        // mRecyclerView, which is assigned just above.
        mGestureDetectorCompat = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    private final RecyclerView mRecyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        mGestureDetectorCompat.onTouchEvent(e);
        // Returning false never claims the gesture, so the RecyclerView still scrolls and children
        // still get their touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        mGestureDetectorCompat.onTouchEvent(motionEvent);

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps on empty space, with no child under the point, or taps with no listener set are
            // dropped. The position passed on can be RecyclerView.NO_POSITION (-1) for a view that
            // is being removed.
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null) {
                // 这里触发点击事件
                mListener.onItemClick(childView, mRecyclerView.getChildLayoutPosition(childView));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null) {
                // 这里触发长按事件
                mListener.onItemLongClick(childView, mRecyclerView.getChildLayoutPosition(childView));
            }
        }
    }
}
