/*
 * Dialog button handler that does nothing; the list it holds is not consulted.
 */
package com.quanotra.ads;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PartSelectableList list;

    DismissDialogListener(PartSelectableList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
