/*
 * getModelDir names a fixed subfolder of baseDir and calls mkdirs, which also builds missing
 * parents, before returning it.
 */
package rules;

import java.io.File;

public final class ModelManager {
    /** Set at startup to the app's files directory. */
    public static File baseDir = new File(System.getProperty("java.io.tmpdir"));

    public static File getModelDir() {
        File dir = new File(baseDir, "facebook_ml");
        dir.mkdirs();
        return dir;
    }
}
