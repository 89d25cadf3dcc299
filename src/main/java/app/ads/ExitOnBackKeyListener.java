/*
 * Dialog key listener that ends MainActivity and every activity below it in the task when Back is
 * released.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drasaza.imagegenerator.activity.MainActivity;

public final class ExitOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;

    public ExitOnBackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the activities finish when Back
        // is released, not when it is pressed.
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            this.activity.finishAffinity();
        }
        // Returns true for every key, so the dialog consumes all keys, including the Back
        // press-down that would otherwise cancel it.
        return true;
    }
}
