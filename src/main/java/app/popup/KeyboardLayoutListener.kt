/*
 * Measures the soft keyboard height on every global layout of a ResizePopup's container and pushes
 * changes to the editor activities listed in that popup's targets. The height is the display
 * height plus the height of cutouts at the top edge, minus the bottom of the container's visible
 * window frame. Work happens only when this differs from popup.keyboardOffset, which starts at -1,
 * and the new value is stored back after every call. ResizePopup creates this listener, and
 * DispatchRunnable kind 1 attaches it.
 */
package app.popup

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import app.utils.ActivityUtils
import com.drasaza.imagegenerator.activity.CollageMakerActivity
import com.drasaza.imagegenerator.activity.EditImageActivity
import com.drasaza.imagegenerator.activity.PhotoEditorActivity

class KeyboardLayoutListener(val popupWindow: ResizePopup) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val keyboardSize: Int
        val context = popupWindow.activity
        val displaySize = Point()
        context.windowManager.defaultDisplay.getSize(displaySize)
        val visibleFrame = Rect()
        popupWindow.keyResizeContainer.getWindowVisibleDisplayFrame(visibleFrame)
        val orientation = context.resources.configuration.orientation
        val screenSizeY = displaySize.y
        val cutoutTop = context.window.decorView?.let {
            var y = 0
            val insets = it.rootWindowInsets
            // Display cutouts exist from API 28 on. Only rects whose top is 0, those at the upper
            // screen edge, add their height.
            if (Build.VERSION.SDK_INT >= 28) {
                val d = insets.displayCutout
                if (d != null) {
                    for (rect in d.boundingRects) {
                        if (rect.top == 0) {
                            y += (rect.bottom - rect.top)
                        }
                    }
                }
            }
            y
        } ?: 0

        val totalHeight = (screenSizeY + cutoutTop)
        // Example: a display height of 2000, a top cutout of 80 and a visible bottom of 1300 give
        // a keyboard size of 780.
        keyboardSize = totalHeight - visibleFrame.bottom

        if (keyboardSize != popupWindow.keyboardOffset) {
            for (i in popupWindow.targets) {
                // Each target is cast according to its index: 0 to CollageMakerActivity, 1 to
                // EditImageActivity and any other value to PhotoEditorActivity. A mismatched item
                // throws ClassCastException.
                when (i.index) {
                    0 -> {
                        val thiz = i.item as CollageMakerActivity
                        // A size of zero or less is negated and saved as the bottom inset, so -40
                        // saves 40.
                        if (keyboardSize <= 0) {
                            ActivityUtils.setBottomInset(-keyboardSize, thiz.applicationContext)
                        } else if (thiz.textEditor != null) {
                            ActivityUtils.getBottomInset(thiz.applicationContext)
                            val oldOffset1: Int = ActivityUtils.getBottomInset(thiz.applicationContext)
                            ActivityUtils.setKeyboardHeight(
                                oldOffset1 + keyboardSize,
                                thiz.applicationContext
                            )
                        }
                    }
                    1 -> {
                        val thiz = i.item as EditImageActivity
                        if (keyboardSize <= 0) {
                            ActivityUtils.setBottomInset(-keyboardSize, thiz.applicationContext)
                        } else if (thiz.textEditor != null) {
                            ActivityUtils.getBottomInset(thiz.applicationContext)
                            val oldOffset1 = ActivityUtils.getBottomInset(thiz.applicationContext)
                            ActivityUtils.setKeyboardHeight(
                                oldOffset1 + keyboardSize, thiz
                                    .applicationContext
                            )
                        }
                    }
                    else -> {
                        val thiz = i.item as PhotoEditorActivity
                        if (keyboardSize <= 0) {
                            ActivityUtils.setBottomInset(-keyboardSize, thiz.applicationContext)
                        } else if (thiz.textEditor != null) {
                            ActivityUtils.getBottomInset(thiz.applicationContext)
                            val oldOffset1 = ActivityUtils.getBottomInset(thiz.applicationContext)
                            ActivityUtils.setKeyboardHeight(
                                oldOffset1 + keyboardSize, thiz
                                    .applicationContext
                            )
                        }
                    }
                }
            }
        }

        // The value is stored even when unchanged, so the next layout compares against the latest
        // measurement.
        popupWindow.keyboardOffset = keyboardSize
    }

}
