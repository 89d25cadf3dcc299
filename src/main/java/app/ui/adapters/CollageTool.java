/*
 * An immutable value; the title, icon resource and type are set once in the constructor.
 */
package app.ui.adapters;

// A collage piece tool: title, icon and tool type (see ToolUtils.toolId).
public final class CollageTool {
    public final String title;
    public final int imageRes;
    public final int type;

    public CollageTool(String title, int imageRes, int type) {
        this.title = title;
        this.imageRes = imageRes;
        this.type = type;
    }
}
