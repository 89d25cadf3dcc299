/*
 * run performs the filter change first and only then asks the view to render, so the new frame
 * reflects it.
 */
package render;

/**
 * A change of the render view's filter, run as a GL event; the view renders again after it.
 */
public final class GlEventRunnable implements Runnable {
    public final GlRenderView view;
    public final Runnable task;
    public final int kind;

    public GlEventRunnable(GlRenderView view, Runnable task, int kind) {
        this.view = view;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
        view.requestRender();
    }
}
