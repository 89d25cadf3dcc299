/*
 * Apply button handler that starts a new SaveTask for the dialog, passing 2, on each click.
 */
package mosaic;

import android.view.View;

import tasks.SaveTask;

public final class SaveClickListener implements View.OnClickListener
{
    public final MosaicDialogFragment dialog;
    
    public SaveClickListener(final MosaicDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        new SaveTask(this.dialog, 2).execute(new Void[0]);
    }
}
