/*
 * Serves as one shared click listener for many unrelated views: the type fixed at construction
 * picks a branch, which casts target to the class that branch expects and forwards the click. If
 * type and target do not match, the click fails with a ClassCastException. Any type outside 0 to
 * 24, negatives included, falls into the video fragment branch. The local branches clear a field,
 * toggle password masking, delete an edited photo from the media store, and advance onboarding
 * steps.
 */
package app.ui

import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.L_2
import com.drasaza.imagegenerator.activity.DeleteMediaClickListener
import com.drasaza.imagegenerator.activity.DismissDialogClickListener
import com.drasaza.imagegenerator.activity.EditRecentPhotoActivity
import com.drasaza.imagegenerator.activity.OnBoardingActivity
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import app.fragments.IntroPage
import app.fragments.OnBoardingLegacyPage
import app.fragments.VideoFragment
import app.handlers.ClickHandler
import java.io.File

/**
 * Routes a click to one of several targets; [type] picks how [target] handles it.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Type 0 does nothing when the field has no editText; onTextCleared runs only
                // after the text is cleared.
                val clearable = target as ClearableField
                if (clearable.editText != null) {
                    clearable.editText!!.text?.clear()
                    clearable.onTextCleared()
                }
            }
            1 -> (target as ImageHost).reload()
            2 -> {
                val callback = target as AdFailureCallback
                val passwordView = callback.passwordView
                if (passwordView != null) {
                    // The cursor position is saved before the transformation method is swapped and
                    // restored afterwards, so the cursor stays where it was.
                    val selectionEnd = passwordView.selectionEnd
                    // A null transformation method shows the text in plain form; any other current
                    // state switches back to masking.
                    if (callback.passwordView != null && callback.passwordView!!.getTransformationMethod() is PasswordTransformationMethod) {
                        passwordView.transformationMethod = null
                    } else {
                        passwordView.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selectionEnd means there is no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordView.setSelection(selectionEnd)
                    }
                    callback.refresh()
                }
            }
            // Type 3 hands the clicked view itself to the handler.
            3 -> (target as ClickHandler).onClick(view)
            // Types 4 through 15 each pass the target and the clicked view to the static method of
            // the matching component class.
            4 -> ComponentButton.a(target as ComponentButton, view)
            5 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            6 -> ComponentGridView.a(target as ComponentGridView, view)
            7 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            8 -> ComponentImageView.a(target as ComponentImageView, view)
            9 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            10 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            11 -> ComponentListView.a(target as ComponentListView, view)
            12 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            13 -> ComponentScrollView.a(target as ComponentScrollView, view)
            14 -> ComponentTextView.a(target as ComponentTextView, view)
            15 -> ComponentWebView.a(target as ComponentWebView, view)
            // Type 16 casts the target to MaxNativeAd, not to the view class whose method it
            // calls.
            16 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            17 -> (target as L_2).cancel()
            18 -> (target as com.facebook.login.g_2).g()
            19 -> {
                val activity = target as EditRecentPhotoActivity
                val file = File(activity.imagePath)
                file.isFile
                val selectionArgs = arrayOf(file.absolutePath)
                // Look up the media store id of the file so it can be deleted through its content uri
                val cursor: Cursor? = activity.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf("_id"),
                    "_data=?",
                    selectionArgs,
                    null
                )
                // If no row matches the path, mediaId stays 0. If several rows match, the last one
                // read wins.
                var mediaId = 0L
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The id column is read as a string and parsed, so a non-numeric value
                        // would throw NumberFormatException.
                        mediaId = cursor.getString(cursor.getColumnIndex("_id")).toLong()
                    }
                    // The cursor is closed after the loop; a null cursor skips the lookup
                    // entirely.
                    cursor.close()
                }
                val list = listOf(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId.toString())
                )
                // From API 30, MediaStore.createDeleteRequest lets the system show its own
                // confirmation. The result returns to the activity with request code 123.
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent()
                    // The same new empty Intent replaces the activity's intent and is also passed
                    // as the fill-in intent.
                    activity.intent = intent
                    try {
                        activity.startIntentSenderForResult(
                            MediaStore.createDeleteRequest(activity.contentResolver, list).intentSender,
                            123, intent, 0, 0, 0, null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is only printed; nothing is deleted and the user sees no
                        // message.
                        e.printStackTrace()
                    }
                } else {
                    // Below API 30, the app shows its own confirmation dialog.
                    // DeleteMediaClickListener receives both the uri list and the file to do the
                    // deletion.
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("Are you sure you want to delete?")
                    val deleteListener = DeleteMediaClickListener(activity, list, file)
                    builder.setPositiveButton("Yes", deleteListener)
                    val dismissListener = DismissDialogClickListener(0)
                    builder.setNegativeButton("No", dismissListener)
                    builder.create().show()
                }
            }
            20 -> {
                (target as com.google.android.material.datepicker.o_2).d()
            }
            21 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            22 -> SoundImageView.b(target as SoundImageView, view)
            23 -> {
                val page = target as IntroPage
                // Marks the page as shown before the activity moves to the next onboarding step.
                page.shown = true
                (page.requireActivity() as OnBoardingActivity).goToNextStep()
            }
            24 -> ((target as OnBoardingLegacyPage).requireActivity() as OnBoardingActivity).goToNextStep()
            else -> {
                val fragment = target as VideoFragment
                // Marks adShown before advancing, as the intro page does with shown.
                fragment.adShown = true
                (fragment.requireActivity() as OnBoardingActivity).goToNextStep()
            }
        }
    }
}
