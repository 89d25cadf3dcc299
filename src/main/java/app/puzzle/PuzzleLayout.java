/*
 * Computes the rectangles of a collage template. layout picks a column count from theme, derives
 * the row count, and fills areas with one inset rectangle per photo. areas is cleared and rebuilt
 * on every call, so Area objects from an earlier call no longer belong to it.
 */
package app.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: the collage cut into areaCount areas, one photo each. Theme 0 cuts it into
 * columns, 1 into rows, 2 into a grid whose last row shares its width among the areas left.
 */
public class PuzzleLayout {
    public static final int THEME_COUNT = 3;
    public final int areaCount;
    public final int theme;
    public final List<Area> areas = new ArrayList<>();

    public PuzzleLayout(int areaCount, int theme) {
        this.areaCount = areaCount;
        this.theme = theme;
    }

    public int getAreaCount() {
        return areaCount;
    }

    // Cuts width x height into the areas, each inset by padding.
    public void layout(float width, float height, float padding) {
        areas.clear();
        // Any theme other than 0 or 1 takes the grid branch. Example: 5 areas in theme 2 give
        // ceil(sqrt 5) = 3 columns and (5 + 2) / 3 = 2 rows.
        int columns = theme == 0 ? areaCount : theme == 1 ? 1 : (int) Math.ceil(Math.sqrt(areaCount));
        int rows = (areaCount + columns - 1) / columns;
        for (int i = 0; i < areaCount; i++) {
            int row = i / columns;
            // Only the last row can be short. In that example it holds 5 - 3 = 2 areas, each width
            // / 2 wide, while full rows use width / 3.
            int inRow = row == rows - 1 ? areaCount - row * columns : columns;
            int column = i % columns;
            float w = width / inRow;
            float h = height / rows;
            // Padding comes off every side, so neighbouring areas end up 2 * padding apart.
            areas.add(new Area(new RectF(column * w + padding, row * h + padding, (column + 1) * w - padding, (row + 1) * h - padding)));
        }
    }
}
