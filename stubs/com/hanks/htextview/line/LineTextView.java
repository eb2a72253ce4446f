// Stand-in for HTextView's LineTextView (not served here): animateText shows the text at once.
package com.hanks.htextview.line;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LineTextView extends TextView {
    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
