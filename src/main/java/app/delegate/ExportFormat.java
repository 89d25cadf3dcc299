/*
 * Export formats, each holding its file extension, which toString also returns, such as ".zip".
 */
package app.delegate;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ExportFormat(String ext) {
        this.extension = ext;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
