/*
 * The instant-app check needs API 26; on older devices isPreviewMode returns false without asking
 * the package manager.
 */
package preview

import android.app.Activity
import android.os.Build

object PreviewModeUtils {
    /**
     * True when the app runs as an instant app (Play's "Try now"), a preview of the app rather
     * than an install.
     */
    fun isPreviewMode(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= 26 && activity.packageManager.isInstantApp
}
