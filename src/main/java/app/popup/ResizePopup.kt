/*
 * Shows a zero-width, full-height popup over a host activity so that KeyboardLayoutListener can
 * track the soft keyboard. showAtAnchor uses the content view as anchor and posts DispatchRunnable
 * kind 1, which attaches the listener and shows the popup. removeAndDismiss detaches the listener
 * and dismisses the popup.
 */
package app.popup

import com.drasaza.imagegenerator.R
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.fragments.DispatchRunnable
import app.host.HostActivity
import com.drasaza.imagegenerator.activity.ActivityLog
import com.drasaza.imagegenerator.activity.IndexedItem

class ResizePopup(activity: HostActivity) : PopupWindow(activity) {
    val keyResizeContainer: View
    val targets = ArrayList<IndexedItem>()
    var anchorView: View? = null
    /**
     * The initial -1 makes the first measurement count as a change unless that measurement is
     * exactly -1.
     */
    var keyboardOffset = -1
    val layoutListener = KeyboardLayoutListener(this)

    val activity: HostActivity
    init {
        this.activity = activity
        contentView = View.inflate(activity, R.layout.keyboard_resize_popup, null)

        keyResizeContainer = contentView.findViewById<View>(R.id.keyResizeContainer)!!
        // ADJUST_RESIZE lets the popup's window shrink when the keyboard opens, which the
        // visible-frame measurement relies on.
        setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        setWidth(0)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun removeAndDismiss() {
        ActivityLog.log(arrayOfNulls<Any>(0))
        keyResizeContainer.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        dismiss()
    }

    fun showAtAnchor() {
        ActivityLog.log(arrayOfNulls<Any>(0))
        anchorView = activity.findViewById<View>(android.R.id.content)
        anchorView?.post(DispatchRunnable(this, 1))
    }

}
