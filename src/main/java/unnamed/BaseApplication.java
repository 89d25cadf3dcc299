/*
 * Application base that stores the subclass's mode in a final field; onCreate adds nothing beyond
 * the platform behaviour.
 */
package unnamed;

import android.app.Application;

/**
 * Base of the app's Application; the mode is fixed by the subclass.
 */
public class BaseApplication extends Application {

    public final int mode;

    public BaseApplication(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
