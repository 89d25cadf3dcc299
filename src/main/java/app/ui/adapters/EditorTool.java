/*
 * An immutable value whose three fields are fixed by the constructor.
 */
package app.ui.adapters;

// A photo-editor toolbar entry: localization key, icon and the id passed to onSelected.
public final class EditorTool {
    public final String nameKey;
    public final int iconRes;
    public final int toolId;

    public EditorTool(String nameKey, int iconRes, int toolId) {
        this.nameKey = nameKey;
        this.iconRes = iconRes;
        this.toolId = toolId;
    }
}
