/*
 * FeatureClickListener calls this with the tapped EditorTool's tool id, not with a list index.
 */
package app.ui.adapters;

public interface OnItemSelectedListener {
    void onSelected(int index);
}
