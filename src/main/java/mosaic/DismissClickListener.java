/*
 * Click listener that dismisses the MosaicDialogFragment it was built with; that fragment wires it
 * to the cancel button.
 */
package mosaic;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    public final MosaicDialogFragment dialog;
    
    public DismissClickListener(final MosaicDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
