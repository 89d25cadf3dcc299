package workers;

import android.graphics.Bitmap;

/**
 * Background step with a bitmap. Kind 18 is the remove-objects mask upload, whose request the
 * first commit does not hold: the mask is only kept here.
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Bitmap bitmap;

    public WorkerTask(int kind, Object target, Bitmap bitmap) {
        this.kind = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
    }
}
