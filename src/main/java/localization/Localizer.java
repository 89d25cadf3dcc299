/*
 * Resolves UI text for a key through three layers: downloaded translation maps, then app string
 * resources, then the key itself. Both sources are static fields set elsewhere, and each layer is
 * skipped while its field is null. get, getString and localize are plain aliases of translate.
 */
package localization;

import android.content.Context;

import android.support.v4.media.session.b_2;

import java.util.Map;

/**
 * UI texts by key: the downloaded translations for the chosen language first, then the app's
 * string resource of that name, then the key itself.
 */
public final class Localizer {

    public static Context context;

    // Language code -> (key -> text), as downloaded by RemoteRequestTask(0).
    public static Map translations;

    public static String translate(String key) {
        if (key == null) {
            // A null key gives an empty string, not null.
            return "";
        }
        Map all = translations;
        if (all != null) {
            // The map under b_2.i0 is tried before "en". An entry that is not a Map, or a text
            // that is not a String, moves on to the next language.
            for (Object language : new Object[]{b_2.i0, "en"}) {
                Object texts = all.get(language);
                if (texts instanceof Map && ((Map) texts).get(key) instanceof String) {
                    return (String) ((Map) texts).get(key);
                }
            }
        }
        Context ctx = context;
        if (ctx != null) {
            // getIdentifier returns 0 when no string resource has that name, and the lookup then
            // falls through to the key.
            int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
            if (id != 0) {
                return ctx.getString(id);
            }
        }
        return key;
    }

    public static String get(String key) {
        return translate(key);
    }

    public static String getString(String key) {
        return translate(key);
    }

    public static String localize(String key) {
        return translate(key);
    }
}
