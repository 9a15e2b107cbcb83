/*
 * Activity that shows a native ad in one container and a close control in another, with the close
 * control sized larger on big screens. The close view starts invisible and is handed to
 * AdManager.loadNativeAd together with the ad container. Tapping the close container goes to
 * DialogCloseListener.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.MermaidLiveWallpaperHD.R;

public class FacebookNativeAdDialog extends Activity {
    RelativeLayout nativeAdContainer;
    RelativeLayout closeContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.native_ad);

        nativeAdContainer = (RelativeLayout) findViewById(R.id.nativeAdContainerR);
        closeContainer = (RelativeLayout) findViewById(R.id.closeContainerR);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double screenWidth = metrics.widthPixels;
        double screenHeight = metrics.heightPixels;
        // Diagonal in inches from the pixel size over dpi; e.g. 1080x1920 at 480 dpi gives about
        // 2203 / 480 ≈ 4.6 inches, so density stays unchanged.
        double diagonalInches = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / metrics.densityDpi;

        float density = getResources().getDisplayMetrics().density;
        // Above 9 inches the size factor doubles; from 7 to 9 inches it grows by 1.5.
        if (diagonalInches > 9) {
            density *= 2;
        } else if (diagonalInches >= 7) {
            density *= 1.5;
        }

        // E.g. a density of 2 gives 2 * 12 + 0.5 = 24.5 pixels.
        float crossLineLength = density * 12 + 0.5f;

        CrossCircleView crossCircleView = new CrossCircleView(this, density, crossLineLength);
        crossCircleView.setVisibility(View.INVISIBLE);

        AdManager.getInstance(this).loadNativeAd(nativeAdContainer, "TakeMeThere", crossCircleView);
        closeContainer.addView(crossCircleView);

        closeContainer.setOnClickListener(new DialogCloseListener(this));
    }
}
