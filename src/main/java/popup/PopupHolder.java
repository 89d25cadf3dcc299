/*
 * dismissRunnable, posted to the main-thread handler, dismisses popupWindow, which must be set by
 * then or run throws a NullPointerException.
 */
package popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

// A popup window and the delayed dismiss that a long press on it schedules.
public class PopupHolder {
    public PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            popupWindow.dismiss();
        }
    };
}
