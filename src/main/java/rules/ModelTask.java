/*
 * useCase, version and url are fixed at construction; ruleFile and model stay null until set after
 * loading.
 */
package rules;

import java.io.File;

/**
 * One model use case: its rules file url and version, and once loaded its rules file and model.
 */
public final class ModelTask {
    public final String useCase;
    public final int version;
    public final String url;
    public File ruleFile;
    public Model model;

    public ModelTask(String useCase, int version, String url) {
        this.useCase = useCase;
        this.version = version;
        this.url = url;
    }
}
