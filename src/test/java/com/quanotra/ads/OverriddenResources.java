/*
 * getResources returns a Resources wrapper that answers getString and getStringArray from the
 * static values map when the map holds the id, and from the real resources otherwise. Entries stay
 * until they are cleared, and a value of the wrong type for its id throws ClassCastException.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/** An activity whose string and array resources a test can override, for the ad layer's switches. */
public class OverriddenResources extends Activity {
    static final Map<Integer, Object> values = new HashMap<>();

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        // A new wrapper is built on every call, so an entry put after the activity exists still
        // takes effect.
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return values.containsKey(id) ? (String) values.get(id) : super.getString(id);
            }

            @Override
            public String[] getStringArray(int id) {
                return values.containsKey(id) ? (String[]) values.get(id) : super.getStringArray(id);
            }
        };
    }
}
