/*
 * Click handler for a background option: turns the clicked view's tag into a key, refreshes the
 * radio buttons, saves the key and closes the dialog.
 */
package com.quanotra.ads;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class BackgroundSelectListener implements View.OnClickListener {
    final PartSelectableList list;
    BackgroundSelectListener(PartSelectableList list){
        this.list=list;
    }
    @Override
    public void onClick(View v) {
        try{
            int selectedPart=Integer.parseInt((String)v.getTag());
            // A tag of "0" becomes "bg1"; tags are zero-based while keys start at 1.
            list.selectedKey ="bg"+(selectedPart+1);
        }
        catch(Exception e){
            // On a bad tag the previous key is kept and is still saved below.
            Log.i("MyWallp","selectedBg parsing int exception");

        }
        list.updateRadioButtons();
        SharedPreferences.Editor editor=list.prefs.edit();
        editor.putString("optionBackground", list.selectedKey);
        editor.commit();
        list.getDialog().dismiss();
    }
}
