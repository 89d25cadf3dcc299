/*
 * Callback that receives the drawable resource id of the grid picture that was tapped.
 */
package editor;

/**
 * A screen with sticker grids (GridPagerAdapter): told which picture was tapped.
 */
public interface GridItemListener {
    void onGridItemSelected(int drawableRes);
}
