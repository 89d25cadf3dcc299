/*
 * Passes ratioX and ratioY to AspectRatioEvent, so an item can go straight to AspectRatioListener;
 * title doubles as the icon's content description.
 */
package ratio;

import event.AspectRatioEvent;

/**
 * A crop ratio in the ratio list, with its name and its icons when selected and not.
 */
public class AspectRatioItem extends AspectRatioEvent {
    public final String title;
    public final int selectedRes;
    public final int unselectedRes;

    public AspectRatioItem(String title, int ratioX, int ratioY, int selectedRes, int unselectedRes) {
        super(ratioX, ratioY);
        this.title = title;
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }
}
