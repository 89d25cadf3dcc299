/*
 * Callback given a rules file once it can be imported.
 */
package listeners;

import java.io.File;

/**
 * Told when a rules file is ready to import.
 */
public interface ActionListener {
    void importRules(File file);
}
