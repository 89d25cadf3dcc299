/*
 * Dialog button handler whose behavior depends on the action code given at construction: code 0
 * dismisses the dialog, and any other code leaves the dialog untouched.
 */
package com.drasaza.imagegenerator.activity;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogClickListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
