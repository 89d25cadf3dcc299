/*
 * Lays out the editor tools from FeatureAdapter in a horizontal list and keeps the id of the last
 * tool tapped.
 */
package editor;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FeatureAdapter;
import app.ui.adapters.OnItemSelectedListener;

import base.BaseActivity;

import com.drasaza.imagegenerator.R;

/**
 * Photo-editor tool bar (FeatureAdapter's editor mode). Nothing in the app starts this screen and
 * no tool panel is joined to it; a tap records the tool id.
 */
public class EditorActivity extends BaseActivity implements OnItemSelectedListener {
    /**
     * Stays -1 until the first tap, because no tool is chosen when the screen opens.
     */
    public int selectedTool = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        RecyclerView tools = findViewById(R.id.editor_tools);
        tools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity is passed to the adapter; a tap reaches onSelected, which stores the tool
        // id.
        tools.setAdapter(new FeatureAdapter(this));
    }

    @Override
    public void onSelected(int toolId) {
        selectedTool = toolId;
    }
}
