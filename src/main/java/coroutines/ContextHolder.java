/*
 * Keeps a default AppCheckTokenHolder built from three nulls and 21, plus a settable config.
 */
package coroutines;

import app.ads.AppCheckTokenHolder;

public abstract class ContextHolder {
    public static final AppCheckTokenHolder defaultConfig = new AppCheckTokenHolder(null, null, null, 21);
    public static AppCheckTokenHolder config;
}
