/*
 * One-shot layout listener that waits for the MosaicView's next global layout, unregisters itself
 * so later layouts do not repeat it, then applies the stored MosaicItem to the view.
 */
package mosaic;

import android.view.ViewTreeObserver;

import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;

public final class MosaicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final MosaicView view;
    public final MosaicItem item;
    
    public MosaicLayoutListener(final MosaicView view, final MosaicItem item) {
        this.view = view;
        this.item = item;
    }
    
    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        this.view.setMosaicItem(this.item);
    }
}
