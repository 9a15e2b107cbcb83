// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only what the app calls.
// The row of native ads is a plain View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdScrollView extends View {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
