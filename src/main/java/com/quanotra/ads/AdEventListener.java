/*
 * Callbacks an ad host fires: ready, then shown or dismissed per placement.
 */
package com.quanotra.ads;

public interface AdEventListener{
    void onAdReady();
    void onAdShown(String placement);
    void onAdDismissed(String placement);
}
