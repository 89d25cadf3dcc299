/*
 * Shows a bitmap full screen in a CropImageView, with a horizontal aspect-ratio picker and rotate
 * and flip buttons, and returns an 800 by 800 crop through a CropResultListener. The dialog is
 * opened through newInstance, which sets croppedImage and callback before show. onCreateView then
 * wires the controls, and onViewCreated loads croppedImage into the view. setRetainInstance keeps
 * the fragment, and therefore these fields, across activity re-creation.
 */
package ui.crop

import ratio.AspectRatioAdapter
import ratio.AspectRatioItem
import ratio.AspectRatioListener
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import java.util.Arrays
import event.AspectRatioEvent
import base.BaseActivity
import com.drasaza.imagegenerator.R

open class CropDialogFragment : DialogFragment(), AspectRatioListener {
    lateinit var callback: CropResultListener
    /**
     * Holds the input bitmap until OK replaces it with the cropped result. Both onViewCreated and
     * the cancel button act on whatever it holds at that moment.
     */
    var croppedImage: Bitmap? = null

    lateinit var cropImageView: CropImageView
    lateinit var progressView: RelativeLayout

    /**
     * Setting FLAG_NOT_TOUCHABLE on the host activity's window blocks touches while the progress
     * view shows. A later call with false is needed, or the activity stays untouchable.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressView.visibility = View.VISIBLE
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressView.visibility = View.GONE
        }
    }

    /**
     * The Free entry is encoded as 10:10, so any item with exactly those numbers frees the crop
     * box. Every other item first resets and clears, then fixes the new ratio; for example, 16:9
     * locks the box to 16 wide per 9 high.
     */
    final override fun onAspectRatioSelected(item: AspectRatioEvent) {
        val x = item.ratioX
        val y = item.ratioY
        if (x == 10 && y == 10) // Free
        {
            cropImageView.resetCropRect()
            cropImageView.clearAspectRatio()
        } else {
            // Clear the previous ratio before applying the fixed one
            cropImageView.resetCropRect()
            cropImageView.clearAspectRatio()
            cropImageView.setAspectRatio(item.ratioX, y)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature must run before the dialog's content is set, which is why it is called
        // here, before inflation and before the view is returned.
        requireDialog().window!!.requestFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val view = inflater.inflate(R.layout.dialog_crop, container, false)

        // The list order sets the order of the ratio choices, and entry 0, Free, is marked
        // selected at the start.
        val aspectRatioAdapter = AspectRatioAdapter(0)
        val aspectRatios: MutableList<AspectRatioItem?> = ArrayList()
        aspectRatios.add(AspectRatioItem("Free", 10, 10, R.drawable.aspect_ratio_free_selected, R.drawable.aspect_ratio_free_not_selected))
        aspectRatios.add(AspectRatioItem("1:1", 1, 1, R.drawable.aspect_ratio_11_selected, R.drawable.aspect_ratio_11_not_selected))
        aspectRatios.add(AspectRatioItem("4:3", 4, 3, R.drawable.aspect_ratio_43_selected, R.drawable.aspect_ratio_43_not_selected))
        aspectRatios.add(AspectRatioItem("3:4", 3, 4, R.drawable.aspect_ratio_34_selected, R.drawable.aspect_ratio_34_not_selected))
        aspectRatios.add(AspectRatioItem("5:4", 5, 4, R.drawable.aspect_ratio_54_selected, R.drawable.aspect_ratio_54_not_selected))
        aspectRatios.add(AspectRatioItem("4:5", 4, 5, R.drawable.aspect_ratio_45_selected, R.drawable.aspect_ratio_45_not_selected))
        aspectRatios.add(AspectRatioItem("3:2", 3, 2, R.drawable.aspect_ratio_32_selected, R.drawable.aspect_ratio_32_not_selected))
        aspectRatios.add(AspectRatioItem("2:3", 2, 3, R.drawable.aspect_ratio_23_selected, R.drawable.aspect_ratio_23_not_selected))
        aspectRatios.add(AspectRatioItem("9:16", 9, 16, R.drawable.aspect_ratio_916_selected, R.drawable.aspect_ratio_916_not_selected))
        aspectRatios.add(AspectRatioItem("16:9", 16, 9, R.drawable.aspect_ratio_169_selected, R.drawable.aspect_ratio_169_not_selected))
        // Arrays.asList gives a fixed-size list, so entries cannot be added to or removed from the
        // adapter's items.
        aspectRatioAdapter.items = Arrays.asList(*aspectRatios.toTypedArray())
        aspectRatioAdapter.selectedItem = aspectRatioAdapter.items[0]
        aspectRatioAdapter.listener = this
        val aspectRatiosRv: RecyclerView = view.findViewById(R.id.aspectRatiosRv)
        aspectRatiosRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        aspectRatiosRv.adapter = aspectRatioAdapter

        cropImageView = view.findViewById(R.id.cropImageView)

        // Each tap rotates the image by a further 90 degrees.
        view.findViewById<View>(R.id.rotateIv).setOnClickListener {
            cropImageView.rotateImage(90)
        }

        view.findViewById<View>(R.id.flipHorizontallyIv).setOnClickListener {
            cropImageView.flipImageHorizontally()
        }

        view.findViewById<View>(R.id.flipVerticallyIv).setOnClickListener {
            cropImageView.flipImageVertically()
        }

        // Cancelling recycles the bitmap in croppedImage, which is the bitmap passed to
        // newInstance unless OK already ran. A recycled bitmap can no longer be drawn.
        view.findViewById<View>(R.id.cancelIv).setOnClickListener {
            croppedImage?.recycle()
            dismiss()
        }
        progressView = view.findViewById(R.id.progressView)
        progressView.visibility = View.GONE

        // getCroppedImage is asked for 800 by 800 pixels. A null result throws through !!, and
        // callback must already be set, as newInstance does, or the lateinit access throws.
        view.findViewById<View>(R.id.okIv).setOnClickListener {
            val outputSize = 800
            val bmp: Bitmap = cropImageView.getCroppedImage(outputSize, outputSize)!!

            croppedImage = bmp
            callback.obtainEvent(bmp)

            dismiss()
        }
        return view
    }

    /**
     * Stretches the dialog window to full width and height with a black background every time the
     * fragment starts.
     */
    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the same view found in onCreateView again and shows whatever croppedImage
        // holds.
        cropImageView = view.findViewById(R.id.cropImageView)
        cropImageView.setImageBitmap(croppedImage)
    }

    companion object {
        /**
         * Despite its name, it returns nothing: it builds, fills and shows the dialog under the
         * tag CropDialogFragment.
         */
        @JvmStatic
        fun newInstance(activity: BaseActivity, callback: CropResultListener, bitmap: Bitmap) {
            val fm = activity.getSupportFragmentManager()
            val fragment = CropDialogFragment()
            fragment.croppedImage = bitmap
            fragment.callback = callback
            fragment.show(fm, "CropDialogFragment")
        }
    }
}
