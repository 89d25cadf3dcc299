/*
 * Tab text view with a helper for a colour list keyed on selection.
 */
package widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab of RecyclerTabLayout; its text colour follows its selected state.
 */
public class TabTextView extends AppCompatTextView {
    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The selected colour for a selected tab, the default colour otherwise.
    public static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        // State sets are matched in order, so the selected one comes first and the empty set after
        // it catches every other state, giving an unselected tab defaultColor.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, defaultColor});
    }
}
