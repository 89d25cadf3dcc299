/*
 * host is typed Object, so code calling panel methods on it must cast it back.
 */
package panel;

/**
 * Holds the panel (a gallery.GalleryPanel) that DispatchTask kind 18 refreshes.
 */
public final class PanelHostCallback {
    public final Object host;

    public PanelHostCallback(Object host) {
        this.host = host;
    }
}
