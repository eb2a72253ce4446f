// Stand-in for Google Mobile Ads' NativeExpressAdView (not served here): an empty view; no ad is
// ever served, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    /**
     * The listener is ignored here; the real view stores it and calls it as ads load or fail.
     */
    public void setAdListener(AdListener adListener) {
    }
}
