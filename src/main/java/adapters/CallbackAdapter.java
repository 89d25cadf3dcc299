/*
 * Download callback that, for a finished rules file, stores the file and a model on a ModelTask.
 * The two payload slots are untyped, so importRules casts first to ModelTask and second to Model.
 */
package adapters;

import java.io.File;

import download.DownloadCallback;
import rules.Model;
import rules.ModelTask;

/**
 * Kind 17: a downloaded rules file and the loaded model are attached to their ModelTask.
 */
public final class CallbackAdapter implements DownloadCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void importRules(File file) {
        ModelTask task = (ModelTask) first;
        task.ruleFile = file;
        task.model = (Model) second;
    }
}
