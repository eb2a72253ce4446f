/*
 * Adds vertical spacing to RecyclerView rows: every row gets the top offset, and only the row at
 * the last adapter position also gets the bottom offset, which leaves a gap under the end of the
 * list.
 */
package com.zenvivik.passwordmanager.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * using for recyclerView set margin for last item
 *
 */

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int mTop;
    private int mBottom;

    public ItemDecoration(int top, int bottom) {
        mTop = top;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // With an empty adapter no offset is set, so outRect keeps the values it was passed in
        // with.
        if (parent.getAdapter().getItemCount() > 0) {
            // Uses the layout position, so the row at index itemCount - 1 counts as last. For
            // example, with 5 items the row at position 4 gets both offsets.
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mBottom;
                outRect.top = mTop;
            } else {
                outRect.top = mTop;
            }
        }
    }
}
