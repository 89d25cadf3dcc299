/*
 * Shows a chosen photo for cropping, sends it off for AI processing, and hands the decoded result
 * to ImageResultActivity. onCreate reads the intent to choose one of three starts. An enhance
 * start reuses the companion sharedBitmap and calls setupPreview directly. Demo and gallery starts
 * run AiProcessingTask with mode 4 on the image id or the photo list. startGeneration takes the
 * preset or cropped bitmap and runs AiProcessingTask mode 0 on a separate thread, and the
 * overrides onSuccess and onGenerationFailed handle the outcome. The flags isGenerating and
 * backPressHandled are shared by generation, the back button and the discard dialog.
 */
package com.drasaza.imagegenerator.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.b_2
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import callbacks.ResultCallback
import callbacks.ResultListener
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.drasaza.imagegenerator.R
import com.google.android.material.button.MaterialButton
import app.ads.AdManager
import app.ads.Analytics
import app.ads.AppCheckTokenHolder
import app.ads.RemoteRequestTask
import localization.Localizer
import utils.ActivityUtils

/**
 * Because it implements ResultCallback and ResultListener, the generation outcome, retry and
 * gallery requests and the busy state all arrive as overrides on this activity.
 */
open class AiProcessingActivity : BaseActivity(), ResultCallback, ResultListener {

    // Empty when the intent names no module (nothing to process).
    var moduleName: String = ""
    /**
     * Holds the raw SELECTED_PHOTOS extra, which is passed unchanged to the processing task and
     * forwarded to the result screen; it stays null for enhance and demo starts.
     */
    var selectedPhotos: String? = null
    /**
     * Base64 result text, set in onSuccess. openResultScreen reads it, so that method must not run
     * before onSuccess or the lateinit access throws. The literal "null" marks a failed result.
     */
    lateinit var encodedImage: String
    lateinit var settings: AppCheckTokenHolder
    var pendingPath: String? = null
    lateinit var analytics: Analytics
    val emptyString: String = ""

    /**
     * Only assigned in setupPreview. startGeneration reads it when presetBitmap is null, so a
     * generation without a preset needs setupPreview to have run first.
     */
    lateinit var cropView: CropImageView
    /**
     * The bitmap being processed: on enhance starts it is the shared bitmap, and at generation
     * time it becomes the preset or the crop. It is shown in both previews and handed on as
     * ImageResultActivity.sourceBitmap.
     */
    var croppedBitmap: Bitmap? = null
    /**
     * When non-null, startGeneration uses this instead of the crop view's output.
     */
    var presetBitmap: Bitmap? = null

    // Generation Ui
    lateinit var originalPreview: ImageView
    lateinit var processedPreview: ImageView

    lateinit var generateButton: MaterialButton
    lateinit var optionsLayout: LinearLayout

    /**
     * Set by the first back press during generation. It blocks a second discard dialog and makes
     * onSuccess drop the result without opening the result screen.
     */
    var backPressHandled = false
    /**
     * Exposed as a plain field for Java callers and also reported through isBusy and setBusy;
     * onResume, retryGeneration and openGallery clear it.
     */
    @JvmField
    var busy = false
    var isUploading = false
    /**
     * Set when generation starts and read by onBackPressed to choose between the discard dialog
     * and a normal back.
     */
    var isGenerating = false
    /**
     * Set in onSuccess before the lifecycle check, so it is true even when the screen is closing.
     */
    var hasResult = false
    var startTime: Long = 0

    // Free vs Premium
    var isFreeGeneration = false
    /**
     * Set in onSuccess when this generation used the last free credit, meaning the count went from
     * above zero to zero or below.
     */
    var dailyLimitReached = false

    /**
     * Bottom dialog shown by a back press during generation.
     */
    lateinit var discardDialog: Dialog
    /**
     * Centered dialog shown by onGenerationFailed.
     */
    lateinit var retryDialog: Dialog

    override fun isBusy(): Boolean {
        return busy
    }

    //=====================================================
    // LIFECYCLE
    //=====================================================
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        b_2.g(window)
        setContentView(R.layout.activity_ai_processing)

        generateButton = findViewById(R.id.btn_go)
        optionsLayout = findViewById(R.id.layout_options)
        originalPreview = findViewById(R.id.iv_original)
        processedPreview = findViewById(R.id.iv_result)

        // upload_success is logged each time the screen is created, before the intent is examined.
        analytics = Analytics.getInstance(this)
        analytics.setScreen("AI_PROCESSING")
        analytics.logEvent("upload_success")

        findViewById<View>(R.id.btn_back).setOnClickListener(AiProcessingBackClickListener(this))
        settings = AppCheckTokenHolder.getInstance(applicationContext)

        // The intent must carry extras; a launch without them throws here.
        val extras = intent.extras!!

        // The start mode goes to the first match: enhance_result wins over demoImages, which wins
        // over a plain module. In the first two branches a missing module extra throws. If nothing
        // matches, moduleName stays empty and no processing starts.
        if (extras.getBoolean("enhance_result", false)) {
            moduleName = extras.getString("module")!!
            // An enhance start takes the bitmap left in the companion sharedBitmap and goes
            // straight to the preview, without running a task.
            croppedBitmap = sharedBitmap
            setupPreview()
        } else if (extras.getBoolean("demoImages", false)) {
            moduleName = extras.getString("module")!!
            val imageId = extras.getString("demo_images_id")
            // Mode 4 receives the demo image id here; in the gallery branch it receives the
            // SELECTED_PHOTOS string.
            AiProcessingTask(this, 4).execute(imageId)
        } else if (extras.getString("module") != null) {
            moduleName = extras.getString("module")!!
            selectedPhotos = extras.getString("SELECTED_PHOTOS")
            AiProcessingTask(this, 4).execute(selectedPhotos)
        }

        val cropCount = ActivityUtils.getFreeGenerationCount(this)
        // the premium conditions below are always false
        if (false && moduleName.equals(
                "AI_FILTERS",
                ignoreCase = true
            ) && b_2.H == 2
        ) {
            optionsLayout.visibility = View.GONE
            generateButton.visibility = View.VISIBLE
        } else if (false && moduleName.equals(
                "AI_FILTERS",
                ignoreCase = true
            ) && b_2.H == 1
        ) {
            optionsLayout.visibility = View.VISIBLE
            generateButton.visibility = View.GONE
        } else {
            if (false && cropCount <= 0) {
                optionsLayout.visibility = View.VISIBLE
                generateButton.visibility = View.GONE
            } else {
                // Because every guard above starts with false, this branch always runs: the
                // options row is hidden and the Generate button is shown.
                optionsLayout.visibility = View.GONE
                generateButton.visibility = View.VISIBLE
            }
        }

        findViewById<View>(R.id.button_premium_now).setOnClickListener(
            AiProcessingPremiumClickListener(
                this
            )
        )
        findViewById<View>(R.id.btn_watch_ad).setOnClickListener(ImageGenerateState(this))
        generateButton.setOnClickListener(GenerateClickListener(this))

        // The discard dialog is non-cancelable, has a transparent background, is pinned to the
        // bottom and is sized to its content, so it closes only through its own buttons.
        discardDialog = Dialog(this, R.style.DialogFullscreen)
        discardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        discardDialog.setCancelable(false)
        discardDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowDiscard = discardDialog.window
        val windowAttributesDiscard = windowDiscard!!.attributes
        windowAttributesDiscard.gravity = Gravity.BOTTOM
        windowAttributesDiscard.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAttributesDiscard.width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowDiscard.attributes = windowAttributesDiscard
        discardDialog.setContentView(R.layout.dialog_bottom_discard_upload)

        val closeDiscard = discardDialog.findViewById<ImageView>(R.id.btn_close)
        val btnDiscard = discardDialog.findViewById<TextView>(R.id.btn_accept)
        btnDiscard.text = Localizer.localize("discard_changes")
        discardDialog.findViewById<TextView>(R.id.title).text = Localizer.localize("discard_changes")
        discardDialog.findViewById<TextView>(R.id.description).text =
            Localizer.localize("do_you_really_want_to_stop_the_process")
        val btnCancel = discardDialog.findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = Localizer.localize("cancel")

        // Both dialogs use one listener class; the int codes 0 to 4 tell the five buttons apart.
        closeDiscard.setOnClickListener(AiProcessingClickListener(this, 0))
        btnDiscard.setOnClickListener(AiProcessingClickListener(this, 1))
        btnCancel.setOnClickListener(AiProcessingClickListener(this, 2))

        // Same setup as the discard dialog, except that it is centered on screen.
        retryDialog = Dialog(this, R.style.DialogFullscreen)
        retryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        retryDialog.setCancelable(false)
        retryDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowRetry = retryDialog.window
        val windowAttributesRetry = windowRetry!!.attributes
        windowAttributesRetry.gravity = Gravity.CENTER
        windowAttributesRetry.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAttributesRetry.width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowRetry.attributes = windowAttributesRetry
        retryDialog.setContentView(R.layout.dialog_generate_fail)
        val btnRetry = retryDialog.findViewById<TextView>(R.id.btn_accept)
        val btnRetryCancel = retryDialog.findViewById<TextView>(R.id.btn_cancel)
        val title = retryDialog.findViewById<TextView>(R.id.title)
        val desc = retryDialog.findViewById<TextView>(R.id.description)

        btnRetry.text = Localizer.localize("retry")
        btnRetryCancel.text = Localizer.localize("cancel")
        title.text = Localizer.localize(b_2.x0)
        desc.text = Localizer.localize(b_2.y0)

        btnRetry.setOnClickListener(AiProcessingClickListener(this, 3))
        btnRetryCancel.setOnClickListener(AiProcessingClickListener(this, 4))

        //Multi-Language Localized
        findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("generate")
        findViewById<TextView>(R.id.tv_after).text = Localizer.localize("your_style")

        findViewById<MaterialButton>(R.id.btn_go).text = Localizer.localize("generate")
        findViewById<TextView>(R.id.tv_title).text =
            Localizer.localize("in_the_process_of_creating_ai_art")
        findViewById<TextView>(R.id.tv_please_wait).text = Localizer.localize("please_wait_ai")

        // Module-specific texts overwrite the generic ones set just above, and an empty or unknown
        // moduleName keeps the generic text. This match is case-sensitive, unlike the ignoreCase
        // checks elsewhere.
        when (moduleName) {
            "AI_FILTERS" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("aiFilterTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("ai_filters")
            }
            "ENHANCE_PHOTOS" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("enhanceTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("enhance")
            }
            "REMOVE_BG" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("rembgTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("rembg")
            }
            "RESTORE_PHOTOS" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("restoreTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("restore_photo")
            }
            "COLORIZE_PHOTOS" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("colorTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("colorize_photo")
            }
            "FACE_SWAP" -> {
                findViewById<TextView>(R.id.tv_title).text = Localizer.localize("faceswapTitle")
                findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("ai_portraits")
            }
        }
    }

    //=====================================================
    // PREVIEW
    //=====================================================
    fun setupPreview() {
        // Does nothing once the activity is finishing or destroyed.
        if (!this.isFinishing && !this.isDestroyed) {
            // The content view is hidden on both branches. FACE_SWAP also loads the image_url
            // extra into preview_image with Glide.
            findViewById<View>(R.id.content).visibility = View.GONE
            if (moduleName.equals("FACE_SWAP", ignoreCase = true)) {
                val demoImageUrl = intent.extras!!.getString("image_url")
                Glide.with(this).load(demoImageUrl).centerCrop().into(
                    findViewById<ImageView>(R.id.preview_image)
                )
            } else {
                findViewById<View>(R.id.content).visibility = View.GONE
            }
            cropView = findViewById(R.id.cropImageView)
            // Hands croppedBitmap to the cropper, then swaps the loading view for the edit layout.
            cropView.setImageBitmap(croppedBitmap)
            findViewById<View>(R.id.loading_view).visibility = View.GONE
            findViewById<View>(R.id.layout_edit).visibility = View.VISIBLE
            // AI_FILTERS locks the crop to a square: the user can move and resize a 1:1 frame but
            // cannot change its shape.
            if (moduleName.equals("AI_FILTERS", ignoreCase = true)) {
                cropView.setAspectRatio(1, 1)
                cropView.setFixedAspectRatio(true)
            }
        }
    }

    //GENERATE
    fun startGeneration() {

        analytics.logAction("AI_PROCESSING", "GENERATE")
        analytics.logEvent("start_generation")
        // Set first, so any back press from here on opens the discard dialog.
        isGenerating = true

        // A preset bitmap skips the crop view entirely, so this path works even if setupPreview
        // never ran; otherwise cropView must already be set.
        val preset = presetBitmap
        croppedBitmap = if (preset != null) {
            preset
        } else {
            cropView.croppedImage
        }

        findViewById<TextView>(R.id.tv_heading).text = Localizer.localize("generating")
        findViewById<View>(R.id.layout_edit).visibility = View.GONE
        findViewById<View>(R.id.waitText).visibility = View.VISIBLE

        AdManager.showNativeAd(
            this,
            findViewById<ViewGroup>(R.id.ad_banner_container),
            R.layout.ad_unified_small
        )
        // Both previews start with the same input image.
        originalPreview.setImageBitmap(croppedBitmap)
        processedPreview.setImageBitmap(croppedBitmap)

        // The mode 0 task runs on a new plain Thread, off the main thread.
        Thread(AiProcessingTask(this, 0)).start()
    }

    override fun onSuccess(result: String) {

        if (moduleName.equals("AI_FILTERS", ignoreCase = true)) {
            analytics.logFilterResult(b_2.N, "SUCCESS")
            RemoteRequestTask(1).execute("${b_2.M}", "AI_FILTERS", "generate")
        }
        if (moduleName.equals("FACE_SWAP", ignoreCase = true)) {
            RemoteRequestTask(1).execute(b_2.C, "FACE_SWAP", "generate")
        }
        analytics.logAction("AI_PROCESSING", "SUCCESS")
        analytics.logEvent("generation_success")
        analytics.logAction(moduleName, "SUCCESS")
        analytics.logResult(200, moduleName, "SUCCESS")

        // The result is stored before the lifecycle check, so the data is kept even when the user
        // chose to discard.
        encodedImage = result
        hasResult = true

        // Returns if the activity is going away or the discard dialog was opened during
        // generation. In that case no credit is spent and no result screen opens.
        if (this.isDestroyed || this.isFinishing || backPressHandled) {
            return
        }

        // Only the else branch can run, so every success that gets this far spends one daily free
        // generation.
        if (false && moduleName.equals(
                "AI_FILTERS",
                ignoreCase = true
            ) && b_2.H == 2
        ) {
            val sharedPreferences = getSharedPreferences("PHOTO_EDITOR_PRO_2019", MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            val remainingFilterCredits = ActivityUtils.getFilterFreeGenerationCount(this)
            if (remainingFilterCredits > 0) {
                editor.putInt("filter_free_generation_limit", remainingFilterCredits - 1)
                editor.apply()
            }
        } else {

            // Reading the count before and after the decrement detects the crossing. For example,
            // 1 then 0 sets dailyLimitReached, while 0 then 0 (credits already used up) does not.
            val beforeDaily = ActivityUtils.getFreeGenerationCount(this)
            ActivityUtils.decrementFreeGenerationCount(this)
            val afterDaily = ActivityUtils.getFreeGenerationCount(this)

            if (beforeDaily > 0 && afterDaily <= 0) {
                dailyLimitReached = true
            }
        }

        val minTimeToAdd = (b_2.g0 * 1000).toLong()
        val elapsedTime = System.currentTimeMillis() - startTime

        // The leading false disables the delay path, so the result screen opens at once.
        if (false && elapsedTime < minTimeToAdd) {
            val delayTime = minTimeToAdd - elapsedTime
            Handler().postDelayed(AiProcessingTask(this, 1), delayTime)
            return
        }

        openResultScreen()
    }

    override fun onDismiss() {}

    override fun onDiscard() {}

    /**
     * Decodes the result and starts ImageResultActivity, carrying the same start-mode extras this
     * screen received.
     */
    fun openResultScreen() {

        // A result text of "null", in any letter case, counts as a failure: a toast is shown and
        // the screen closes.
        if (encodedImage.equals("null", ignoreCase = true)) {

            Toast.makeText(this, Localizer.localize("went_wrong"), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Bitmaps pass through static fields on ImageResultActivity, not through the intent.
        // decodeByteArray returns null for bytes that are not an image, and Base64.decode throws
        // on text that is not valid Base64.
        val imageBytes = Base64.decode(encodedImage, Base64.DEFAULT)
        ImageResultActivity.resultBitmap =
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        ImageResultActivity.sourceBitmap = croppedBitmap
        b_2.D++

        val intentResult = Intent(this, ImageResultActivity::class.java)
        intentResult.putExtra("module", moduleName)

        val extras = intent.extras!!
        val enhanceMode = extras.getBoolean("enhance_result", false)
        intentResult.putExtra("enhance_result", enhanceMode)

        // Non-enhance results also carry image_url, the free flag, and either the demo id or the
        // photo list, matching the branch taken in onCreate.
        if (!enhanceMode) {

            intentResult.putExtra(
                "image_url",
                intent.extras!!.getString("image_url")
            )

            intentResult.putExtra(
                "isFreeGeneration",
                isFreeGeneration
            )

            if (extras.getBoolean("demoImages", false)) {

                val demoImageId = extras.getString("demo_images_id")

                intentResult.putExtra("demoImages", true)
                intentResult.putExtra("demo_images_id", demoImageId)

            } else if (extras.getString("module") != null) {

                selectedPhotos = extras.getString("SELECTED_PHOTOS")
                intentResult.putExtra("SELECTED_PHOTOS", selectedPhotos)

            }
        }

        // the leading constant makes every result skip the ads
        val adMode = b_2.e0
        val skipAds = true ||
                adMode == 0 ||
                (!isFreeGeneration && adMode == 1)

        // Opens the result screen with a slide transition and returns, so nothing below runs on
        // this path.
        if (skipAds) {
            startActivity(intentResult)
            overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            return
        }

        if (false && b_2.c && b_2.D > 0) {
            if (b_2.D % b_2.f0 == 0) {

                if (dailyLimitReached) {
                    analytics.logStatus("RESULT", "DAILY_LIMIT_REACHED")
                    Toast.makeText(
                        this,
                        Localizer.localize(b_2.w0),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                dailyLimitReached = false
                startActivity(intentResult)
                overridePendingTransition(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
                return
            }
        }

        AdManager.showInterstitial(
            this@AiProcessingActivity,
            Analytics(this@AiProcessingActivity, intentResult, 24), "final_result"
        )
    }

    override fun onGenerationFailed(errorCode: Int) {

        if (moduleName.equals("AI_FILTERS", ignoreCase = true)) {
            analytics.logFilterResult(b_2.N, "FAIL")
        }
        analytics.logEvent("generation_fail")
        analytics.logAction("AI_PROCESSING", "FAILURE")
        analytics.logAction(moduleName, "FAILURE")
        analytics.logResult(errorCode, moduleName, "FAILURE")

        // Restores the edit layout and hides the wait text, so the user can adjust the crop and
        // try again.
        findViewById<View>(R.id.layout_edit).visibility = View.VISIBLE
        findViewById<View>(R.id.waitText).visibility = View.GONE

        // Error code 0 replaces the dialog description with the connection message. The text stays
        // in the dialog for any later failure with a different code.
        if (!isDestroyed && !isFinishing) {
            if (errorCode == 0) {
                retryDialog.findViewById<TextView>(R.id.description).text =
                    Localizer.localize("please_check_internet_connection")
            }
            retryDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the busy flag each time the screen comes back to the foreground.
        busy = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is the one openGallery uses. A successful return starts generation at once
        // with the current preset or crop.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            startGeneration()
        }
    }

    override fun retryGeneration() {

        busy = false
        // Clears busy first, then runs the full generation path again, including analytics and the
        // native ad.
        startGeneration()
    }

    override fun openGallery() {

        busy = false

        val intent = b_2.m(this)
        intent.putExtra("activity_result", true)
        // Uses request code 101, which onActivityResult matches.
        startActivityForResult(intent, 101)

        overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
    }

    override fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    override fun onBackPressed() {

        analytics.logAction("AI_PROCESSING", "BACK")

        // During generation, the first back press only opens the discard dialog with a native ad
        // inside it, and later presses are ignored. Otherwise back behaves normally.
        if (isGenerating) {

            if (backPressHandled) {
                return //Prevent Multiple Open
            }

            backPressHandled = true
            discardDialog.show()
            analytics.logAction("AI_PROCESSING", "GENERATING_BACK")

            AdManager.showDialogNativeAd(
                this,
                discardDialog.findViewById<ViewGroup>(R.id.ad_banner_container),
                discardDialog
            )
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Static hand-off read by onCreate on enhance starts. Nothing here clears it, so the
         * bitmap stays referenced after this activity ends.
         */
        @JvmField
        var sharedBitmap: Bitmap? = null
    }
}
