/*
 * Runs one of three jobs on the AsyncTask lifecycle, chosen by mode: downloading a URL into a
 * file, or writing an edited or generated bitmap as a PNG into the shared Pictures collection
 * through MediaStore. The fields change meaning with the mode, so the constructor used fixes what
 * payload, attachment and owner hold. For modes 1 and 2, onPreExecute must run first, because it
 * stores the progress dialog in attachment, which onCancelled and onPostExecute later cast and
 * dismiss. doInBackground returns a Boolean in mode 0 and a resolved path string otherwise, and
 * onPostExecute casts it back by mode before notifying the fragment or the activity.
 */
package app.imagesave

import app.ads.AdManager
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import base.BaseActivity
import callbacks.DispatchRunnable
import callbacks.RecentImageCallback
import com.drasaza.imagegenerator.R
import com.drasaza.imagegenerator.activity.PhotoEditorActivity
import com.drasaza.imagegenerator.activity.ShareActivity
import com.drasaza.imagegenerator.activity.TextToImageResultActivity
import imaging.ViewFinder
import localization.Localizer
import files.FilePathResolver
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL

/**
 * Mode 0 downloads a file and reports it to a [PreviewFragment];
 * mode 1 saves the bitmap of a [PhotoEditorActivity];
 * any other mode saves the bitmap of a [TextToImageResultActivity].
 */
class ImageSaveTask : AsyncTask<Any?, Any?, Any?> {
    /**
     * Fixed at construction: the download constructor always sets 0, while the bitmap constructor
     * keeps the caller's value, so any value other than 0 and 1 takes the text-to-image path.
     */
    @JvmField val mode: Int

    /** Source URL in mode 0, the bitmap to save otherwise. */
    @JvmField val payload: Any?

    /** Target file in mode 0, the progress dialog otherwise. */
    @JvmField var attachment: Any? = null

    /** Download callback in mode 0, the owning activity otherwise. */
    @JvmField val owner: Any?

    constructor(uriStr: String, file: File?, callback: PreviewFragment?) : super() {
        this.mode = 0
        this.payload = uriStr
        this.attachment = file
        this.owner = callback
    }

    /**
     * 1: PhotoEditorActivity
     * 2: TextToImageResultActivity
     */
    constructor(activity: BaseActivity?, bitmap: Bitmap?, mode: Int) : super() {
        // No attachment is set here; it stays null until onPreExecute puts a dialog in it.
        this.mode = mode
        this.owner = activity
        this.payload = bitmap
    }


    /**
     * Downloads the URL in [payload] into the file in [attachment].
     */
    fun download(vararg strings: String): Boolean? {
        // When l3.a_2.b(this) is true, no network or file access happens and the result is null,
        // the same value the outer catch gives.
        if (l3.a_2.b(this)) {
            return null
        }
        try {
            try {
                val url = URL(payload as String)
                val dataInputStream = DataInputStream(url.openStream())
                // use closes the input stream, and the nested use closes the output file, both on
                // success and when an exception is thrown.
                dataInputStream.use { input ->
                    val dataOutputStream = DataOutputStream(FileOutputStream(attachment as File))
                    dataOutputStream.use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
                return true
            } catch (e: Exception) {
                // Any Exception, such as a malformed URL, a network error or a target file that
                // cannot be opened, becomes false; only throwables that are not Exceptions reach
                // the outer catch.
                return false
            }
        } catch (e: Throwable) {
            l3.a_2.a(this, e)
            return null
        }
    }


    public override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                // The same check as in download, so when it is true download is never called and
                // the result stays null.
                val crashing = l3.a_2.b(this)
                var result: Boolean? = null
                if (!crashing) {
                    try {
                        // The AsyncTask params are spread into download's String vararg, but
                        // download reads the URL from payload, not from these.
                        @Suppress("UNCHECKED_CAST")
                        result = this.download(*(params as Array<out String>))
                    } catch (e: Throwable) {
                        l3.a_2.a(this, e)
                    }
                }
                // A null result here makes the "result as Boolean" cast in onPostExecute throw, and its
                // own catch handles that, so the callback is not reached.
                return result
            }
            // Mode 1 saves for the photo editor; every other mode besides 0 falls through to the
            // text-to-image save.
            1 -> return savePhotoEditorResult()
            else -> return saveTextToImageResult()
        }
    }

    private fun savePhotoEditorResult(): String? {
        val activity = owner as PhotoEditorActivity
        val skipProcessing = activity.skipProcessing
        var bitmap = payload as Bitmap?
        if (!skipProcessing && 1 == 0) {
            bitmap = ViewFinder.process(activity, bitmap)
        }
        var path: String? = null
        // A null bitmap skips the MediaStore insert and returns null, which onPostExecute reports
        // with a failure toast.
        if (bitmap != null) {
            // With an app name of, say, Editor, folder is Editor/ and the image lands under
            // Pictures/Editor/.
            val folder = activity.getString(R.string.app_name) + "/"
            val values = ContentValues()
            // With currentTimeMillis at 1700000000000 the display name is Image_1700000000000.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image_" + System.currentTimeMillis())
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // API 29 and later place the file by RELATIVE_PATH inside the collection; older
            // versions need the folder created on disk and an absolute file path in the DATA
            // column.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder)
            } else {
                val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file = File(directory, "Image_" + System.currentTimeMillis() + ".png")
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
            // The row is inserted before any bytes are written, so the path can be resolved from
            // its content URI ahead of the write.
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            var resolvedPath: String? = null
            try {
                resolvedPath = FilePathResolver.resolve(activity, uri)
            } catch (ignored: URISyntaxException) {
            }
            if (uri != null) {
                try {
                    val outputStream = activity.contentResolver.openOutputStream(uri)
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream!!)
                    if (outputStream != null) {
                        outputStream.flush()
                        outputStream.close()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // path is still null at this point, so a failed write is returned as null.
                    return path
                } catch (e: IOException) {
                    e.printStackTrace()
                    return path
                }
            }
            // Reached when the write succeeded or when insert gave no URI; in the latter case the
            // result is whatever resolve produced.
            path = resolvedPath
        }
        return path
    }

    /**
     * Unlike the photo-editor save, this inserts the MediaStore row even for a null bitmap and
     * then returns the resolved path without writing any bytes.
     */
    private fun saveTextToImageResult(): String? {
        val bitmap = payload as Bitmap?
        val values = ContentValues()
        val context = owner as TextToImageResultActivity
        val folder = context.getString(R.string.app_name) + "/"

        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image_" + System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")

        // Same placement rule as the photo-editor save: relative path on API 29 and later,
        // explicit file path before it.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder)
        } else {
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, "Image_" + System.currentTimeMillis() + ".png")
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        var resolvedPath: String? = null
        try {
            resolvedPath = FilePathResolver.resolve(context, uri)
        } catch (ignored: URISyntaxException) {
        }

        if (uri != null) {
            // Save the image to MediaStore
            if (bitmap != null) {
                try {
                    val outputStream = context.contentResolver.openOutputStream(uri)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream!!)
                    if (outputStream != null) {
                        outputStream.flush()
                        outputStream.close()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // A write failure gives null, which makes onPostExecute skip both sharing and
                    // the ad.
                    return null
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
        }
        return resolvedPath
    }


    public override fun onPreExecute() {
        // Only modes 1 and 2 show a dialog; mode 0 keeps the target file in attachment.
        when (mode) {
            1 -> {
                super.onPreExecute()
                val progressDialog = ProgressDialog(owner as PhotoEditorActivity)
                // Kept in attachment because the second constructor leaves it null, and
                // onCancelled and onPostExecute cast it to ProgressDialog to dismiss it.
                attachment = progressDialog
                progressDialog.setMessage(Localizer.translate("saving_image"))
                (attachment as ProgressDialog).show()
            }

            2 -> {
                super.onPreExecute()
                val progressDialog = ProgressDialog(owner as TextToImageResultActivity)
                attachment = progressDialog
                progressDialog.setMessage(Localizer.translate("saving_image"))
                (attachment as ProgressDialog).show()
            }

            else -> super.onPreExecute()
        }
    }


    /**
     * After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so the dialog has to
     * be closed here as well.
     */
    public override fun onCancelled() {
        when (mode) {
            1 -> {
                super.onCancelled()
                (attachment as ProgressDialog).dismiss()
            }

            2 -> {
                super.onCancelled()
                (attachment as ProgressDialog).dismiss()
            }

            else -> super.onCancelled()
        }
    }

    /**
     * The base implementation of this overload also calls the no-argument onCancelled above.
     */
    public override fun onCancelled(result: Any?) {
        when (mode) {
            1 -> {
                super.onCancelled(result)
                (attachment as ProgressDialog).dismiss()
            }

            2 -> {
                super.onCancelled(result)
                (attachment as ProgressDialog).dismiss()
            }

            else -> super.onCancelled(result)
        }
    }

    /**
     * Mode 0 hands the downloaded file to the callback; the other modes
     * close the progress dialog and continue with the saved image path.
     */
    public override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                if (!l3.a_2.b(this)) {
                    try {
                        val downloaded = result as Boolean
                        // The check runs a second time before the callback, and a false result
                        // from download also keeps the fragment from being called.
                        if (!l3.a_2.b(this) && downloaded) {
                            try {
                                (owner as PreviewFragment).onDownloaded(attachment as File?)
                            } catch (e: Throwable) {
                                l3.a_2.a(this, e)
                            }
                        }
                    } catch (e: Throwable) {
                        l3.a_2.a(this, e)
                    }
                }
            }

            1 -> {
                val path = result as String?
                super.onPostExecute(path)
                (attachment as ProgressDialog).dismiss()
                val activity = owner as PhotoEditorActivity
                if (path != null) {
                    // A non-null path is passed to AdManager.showAd under placement edit_save,
                    // wrapped in a DispatchRunnable tagged 24 together with this task.
                    AdManager.showAd(activity, DispatchRunnable(24, this, path), "edit_save")
                } else {
                    Toast.makeText(activity, Localizer.translate("went_wrong"), Toast.LENGTH_SHORT).show()
                    // isSaving is cleared here only on failure.
                    activity.isSaving = false
                }
            }

            else -> {
                val path = result as String?
                super.onPostExecute(path)
                (attachment as ProgressDialog).dismiss()
                val contextRef = owner as TextToImageResultActivity
                // Loading is cleared whether or not the save worked, and a null path shows no
                // message in this mode.
                contextRef.isLoading = false
                if (path != null) {
                    contextRef.isSaved = true
                    // With isShareFlying set, the saved path goes straight to ShareActivity as the
                    // path extra; otherwise it goes through an ad with RecentImageCallback under
                    // placement final_result.
                    if (contextRef.isShareFlying) {
                        val intent = Intent(contextRef, ShareActivity::class.java)
                        intent.putExtra("path", path)
                        contextRef.startActivity(intent)
                        contextRef.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    } else {
                        AdManager.showAd(contextRef, RecentImageCallback(this, false, path, 25), "final_result")
                    }
                }
            }
        }
    }
}
