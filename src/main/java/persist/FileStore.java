/*
 * Holds only the root directory, which callers set directly through the public field.
 */
package persist;

import java.io.File;

// Where the crash reporter keeps its files.
public class FileStore {
    public File rootDir;
}
