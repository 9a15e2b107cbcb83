/*
 * Preference dialog listing one row per background, each with a title, a lock icon and a radio
 * button. Locked rows get PartClickListener and unlocked rows get BackgroundSelectListener. The
 * dialog's positive button is removed, and the current choice goes to callChangeListener when the
 * dialog closes. Lock state comes from the "backgrounds_bgN" flags in the prefsName file, while
 * the selected key lives in getSharedPreferences() under "optionBackground".
 * unlockPendingBackground and unlockBackground clear a flag and update the row in place, and the
 * first also makes that background the selection. Row views are rebuilt each time the dialog view
 * is bound.
 */
package com.quanotra.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.MermaidLiveWallpaperHD.R;

public class PartSelectableList extends DialogPreference {
    String[] titles;
    String[] keys;
    LinearLayout container;
    LinearLayout[] rows;
    TextView[] labels;
    RadioButton[] radioButtons;
    ImageView[] lockIcons;
    View.OnClickListener selectListener;

    Context context;

    String selectedKey;
    boolean dialogShowing = false;

    int pendingIndex;

    /**
     * This is null at construction because no PreferenceManager is attached yet, which is why
     * onBindDialogView reads it again.
     */
    SharedPreferences prefs = getSharedPreferences();

    public PartSelectableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Null text removes the positive button, so the dialog has no OK button and the choice is
        // reported on dismiss instead.
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onBindDialogView(View parentView) {
        prefs = getSharedPreferences();
        // Sizes come from UIApplication.totalBackgrounds, which its onCreate sets to the count of
        // bg drawables; the keys become "bg1" to "bgN" in display order.
        titles = new String[UIApplication.totalBackgrounds];
        keys = new String[UIApplication.totalBackgrounds];

        String titlePrefix = this.context.getResources().getString(R.string.optionOneTitle);
        for (int i = 0; i < titles.length; i++) {
            titles[i] = titlePrefix + " " + (i + 1);
            keys[i] = "bg" + (i + 1);
        }
        // With no saved choice, "bg1" is selected; if totalBackgrounds is 0, indexing keys[0]
        // throws.
        selectedKey = prefs.getString("optionBackground", keys[0]);
        final int optionsCount = UIApplication.totalBackgrounds;

        container = (LinearLayout) parentView.findViewById(R.id.bgSelectionMain);
        rows = new LinearLayout[optionsCount];
        labels = new TextView[optionsCount];
        radioButtons = new RadioButton[optionsCount];
        lockIcons = new ImageView[optionsCount];
        
        // One LayoutParams object is shared by every row, so changing it would affect all rows at
        // once.
        LinearLayout.LayoutParams layoutParamsRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRow.setMargins(20, 5, 20, 5);
        layoutParamsRow.gravity = Gravity.CENTER;
        // 0 width with weight_sum to scale width in a ratio (left vs right weight)
        LinearLayout.LayoutParams layoutParamsLabel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLabel.leftMargin = 5;
        layoutParamsLabel.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        layoutParamsLabel.weight = 8;
        LinearLayout.LayoutParams layoutParamsRadio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRadio.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        LinearLayout.LayoutParams layoutParamsLock = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRadio.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The radio button takes its own width, and the rest is split 8 to 2 between label and
        // lock icon, i.e. 80% and 20%.
        layoutParamsLock.weight = 2;
        
        selectListener = new BackgroundSelectListener(this);
        View.OnClickListener lockedRowListener = new PartClickListener(this);
        
        for (int i = 0; i < optionsCount; i++) {
            rows[i] = new LinearLayout(this.context);
            rows[i].setLayoutParams(layoutParamsRow);
            rows[i].setOrientation(LinearLayout.HORIZONTAL);
            rows[i].setClickable(true);
            
            labels[i] = new TextView(this.context);
            labels[i].setTextSize(20);
            labels[i].setLayoutParams(layoutParamsLabel);
            labels[i].setClickable(false);
            labels[i].setText(titles[i]);
            
            lockIcons[i] = new ImageView(this.context);
            lockIcons[i].setLayoutParams(layoutParamsLock);
            lockIcons[i].setImageResource(R.drawable.katanac1);
            lockIcons[i].setAdjustViewBounds(true);
            
            radioButtons[i] = new RadioButton(this.context);
            radioButtons[i].setLayoutParams(layoutParamsRadio);
            radioButtons[i].setClickable(false);
            
            // True means locked: the row routes to lockedRowListener and its radio is disabled. A
            // missing or false flag means unlocked: the lock icon is hidden but still keeps its
            // space.
            if (this.context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE).getBoolean("backgrounds_bg" + (i + 1), false)) {
            	rows[i].setOnClickListener(lockedRowListener);
            	radioButtons[i].setEnabled(false);
            } else {
            	rows[i].setOnClickListener(selectListener);
            	lockIcons[i].setVisibility(View.INVISIBLE);
            }
            
            // The tag holds the zero-based index as text, e.g. row "0" shows bg1.
            rows[i].setTag("" + i);
            
            rows[i].addView(labels[i]);
            rows[i].addView(lockIcons[i]);
            rows[i].addView(radioButtons[i]);
            container.addView(rows[i]);
        }
        updateRadioButtons();
        super.onBindDialogView(parentView);
    }
    
    /**
     * Clears every radio, then checks the first one whose key matches selectedKey ignoring case;
     * if none matches, nothing stays checked.
     */
    void updateRadioButtons() {
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setChecked(false);
        }
        for (int i = 0; i < radioButtons.length; i++) {
            if (selectedKey.equalsIgnoreCase(keys[i])) {
                radioButtons[i].setChecked(true);
                break;
            }
        }
    }
    
    /**
     * Not cancelable, so only the yes button closes it.
     */
    final void showLockedDialog() {
    	new AlertDialog.Builder(context).setTitle(context.getString(R.string.alert_background_locked_title))
                .setMessage(context.getString(R.string.alert_background_locked_message))
                .setPositiveButton(android.R.string.yes, new IgnoreDialogListener(this))
                .setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .show();
    }
    
    /**
     * pendingIndex is what unlockPendingBackground later acts on, so it is stored before the
     * dialog appears.
     */
    final void showRewardDialog(int tag) {
    	pendingIndex = tag;
    	new AlertDialog.Builder(context).setTitle(context.getString(R.string.alert_background_locked_title))
                .setMessage(context.getString(R.string.alert_watch_video_to_unlock_message))
                .setPositiveButton(android.R.string.yes, new RewardClickListener(this))
                .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                .setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .show();
    }
    
    public void unlockPendingBackground() {
    	// E.g. pendingIndex 3 writes backgrounds_bg4 = false, then saves "bg4" as the selected
    	// background.
    	SharedPreferences.Editor editor = context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean("backgrounds_bg" + (pendingIndex + 1), false).apply();
        
        SharedPreferences.Editor editor2 = prefs.edit();
        editor2.putString("optionBackground", "bg" + (pendingIndex + 1));
        editor2.commit();
        selectedKey = "bg" + (pendingIndex + 1);
        
        rows[pendingIndex].setTag("" + pendingIndex);
    	rows[pendingIndex].setOnClickListener(selectListener);
    	lockIcons[pendingIndex].setVisibility(View.INVISIBLE);
    	radioButtons[pendingIndex].setChecked(true);
    	// The loop clears any earlier selection so that only the unlocked row ends up checked.
    	for (int i = 0; i < radioButtons.length; i++) {
    		radioButtons[i].setChecked(false);
    	}
    	radioButtons[pendingIndex].setChecked(true);
    }
    
    /**
     * Unlike unlockPendingBackground, this leaves the selection and the radio buttons unchanged.
     */
    public void unlockBackground(int i) {
    	rows[i].setOnClickListener(selectListener);
    	lockIcons[i].setVisibility(View.INVISIBLE);
    	context.getSharedPreferences(WallpaperActivity.prefsName, Context.MODE_PRIVATE).edit().putBoolean("backgrounds_bg" + (i + 1), false).apply();
    }
    
    @Override
    protected void showDialog(Bundle state) {
    	super.showDialog(state);
    	dialogShowing = true;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
    	// Runs on every close and passes selectedKey whether or not it changed; the listener's
    	// return value is ignored.
    	callChangeListener(selectedKey);
    	dialogShowing = false;
    }
    
    /**
     * True from showDialog until the next dismiss.
     */
    public boolean isDialogShowing() {
    	return dialogShowing;
    }
}
