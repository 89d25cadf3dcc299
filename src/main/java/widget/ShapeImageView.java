/*
 * RoundedImageView subclass that adds only two constructors: one for creating it in code, one for
 * inflating it with XML attributes.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.RoundedImageView;

// The rounded item image of the mosaic and splash lists, which both bind layout adapter_item.
public class ShapeImageView extends RoundedImageView {
    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
