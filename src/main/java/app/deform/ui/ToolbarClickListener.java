/*
 * Routes taps on the deform editor's tool buttons by view id. The face, hip, boob and waise
 * buttons follow one pattern. Each shows a non-cancelable tutorial dialog until its preference
 * flag is cleared, starts an ApplyEffectTask, sets the editor's panels, ruler and mode, and
 * replaces the sticker view's stickers with the handles that the deform runnables later iterate.
 * The measure button instead queues a MultiTaskRunner through the render view. Ids not listed are
 * ignored.
 */
package app.deform.ui;

import localization.Localizer;

import util.DensityUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drasaza.imagegenerator.R;

import app.task.MultiTaskRunner;

import app.sticker.BitmapSticker;

import render.GlEventRunnable;
import render.GlRenderView;

import compat.ColorResources;

import androidx.appcompat.app.AlertDialog;

public final class ToolbarClickListener implements View.OnClickListener {

    public final DeformEditorFragment editor;

    public ToolbarClickListener(final DeformEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.face_tool: {
                final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
                // The flag defaults to true, so the tutorial shows on first use and keeps showing
                // until FaceDialogListener stores false.
                if (preferences.getBoolean("first_face", true)) {
                    // Inflating against dialogParent with attachToRoot false gives the layout
                    // proper params without adding it to that parent.
                    final View dialogLayoutContainer = LayoutInflater.from(this.editor.getContext()).inflate(R.layout.dialog_face, this.editor.dialogParent, false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.editor.getContext());
                    // Non-cancelable, so back presses and outside taps do not close it; only the
                    // OK button does, and that button also writes the flag.
                    builder.setCancelable(false);
                    builder.setView(dialogLayoutContainer);
                    final AlertDialog dialog = builder.create();
                    ((TextView) dialogLayoutContainer.findViewById(R.id.ok)).setText(Localizer.getString("got_it"));
                    dialogLayoutContainer.findViewById(R.id.ok).setOnClickListener(new FaceDialogListener(this.editor, dialog));
                    final Window window = dialog.getWindow();
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                // The dialog does not block: the effect task starts and the tool is set up while
                // the tutorial is still on screen.
                new ApplyEffectTask(this.editor).execute();
                this.editor.rotationRuler.setVisibility(View.VISIBLE);
                // The face ruler spans -15 to 15 and restarts at 0, while hip and boob use -30 to
                // 30.
                this.editor.rotationRuler.setRange(-15, 15);
                this.editor.sizePanel.setVisibility(View.GONE);
                this.editor.stickerView.setDrawCirclePoint(false);
                this.editor.showToolPanel(3);
                this.editor.mode = 4;
                this.editor.toolPanel.setVisibility(View.GONE);
                this.editor.rotationRuler.setCurrentDegrees(0);
                // Clearing before adding leaves a single handle, so runnables that deform around
                // every sticker act only on this tool's handle.
                this.editor.stickerView.getStickers().clear();
                this.editor.stickerView.addSticker(new BitmapSticker(this.editor.getContext(), 4,
                        this.editor.getResources().getDrawable(R.drawable.ic_face_handler)));
                break;
            }
            case R.id.hip_tool: {
                final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
                if (preferences.getBoolean("first_hip", true)) {
                    final View dialogLayoutContainer = LayoutInflater.from(this.editor.getContext()).inflate(R.layout.dialog_hip, this.editor.dialogParent, false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.editor.getContext());
                    builder.setCancelable(false);
                    builder.setView(dialogLayoutContainer);
                    final AlertDialog dialog = builder.create();
                    ((TextView) dialogLayoutContainer.findViewById(R.id.ok)).setText(Localizer.getString("got_it"));
                    dialogLayoutContainer.findViewById(R.id.ok).setOnClickListener(new HipDialogListener(this.editor, dialog));
                    final Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                new ApplyEffectTask(this.editor).execute();
                this.editor.rotationRuler.setVisibility(View.VISIBLE);
                this.editor.rotationRuler.setRange(-30, 30);
                this.editor.sizePanel.setVisibility(View.GONE);
                this.editor.stickerView.setDrawCirclePoint(false);
                // Unlike face and boob, this branch does not hide toolPanel after calling
                // showToolPanel.
                this.editor.showToolPanel(2);
                this.editor.rotationRuler.setCurrentDegrees(0);
                this.editor.mode = 9;
                this.editor.stickerView.getStickers().clear();
                this.editor.stickerView.addSticker(new BitmapSticker(this.editor.getContext(), 2,
                        this.editor.getResources().getDrawable(R.drawable.ic_hip_handler)));
                break;
            }
            case R.id.measure_tool: {
                final GlRenderView renderView = this.editor.renderView;
                // Without the image handler the tap has no effect, and the work is not retried
                // later.
                final MultiTaskRunner task = new MultiTaskRunner(this, 4);
                // Only queue the work once the render view has its image handler
                if (renderView.imageHandler != null) {
                    renderView.queueEvent(new GlEventRunnable(renderView, task, 0));
                }
                break;
            }
            case R.id.boob_tool: {
                final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
                if (preferences.getBoolean("first_boob", true)) {
                    final View dialogLayoutContainer = LayoutInflater.from(this.editor.getContext()).inflate(R.layout.dialog_boob, this.editor.dialogParent, false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.editor.getContext());
                    builder.setCancelable(false);
                    builder.setView(dialogLayoutContainer);
                    final AlertDialog dialog = builder.create();
                    ((TextView) dialogLayoutContainer.findViewById(R.id.ok)).setText(Localizer.getString("got_it"));
                    dialogLayoutContainer.findViewById(R.id.ok).setOnClickListener(new BoobDialogListener(this.editor, dialog));
                    final Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                new ApplyEffectTask(this.editor).execute();
                this.editor.rotationRuler.setVisibility(View.VISIBLE);
                this.editor.rotationRuler.setRange(-30, 30);
                this.editor.sizePanel.setVisibility(View.GONE);
                this.editor.stickerView.setDrawCirclePoint(false);
                this.editor.showToolPanel(0);
                this.editor.toolPanel.setVisibility(View.GONE);
                this.editor.mode = 7;
                this.editor.rotationRuler.setCurrentDegrees(0);
                this.editor.stickerView.getStickers().clear();
                // The two handles share one drawable and differ only in the index argument, so
                // each deform pass runs around both of their centers.
                this.editor.stickerView.addSticker(new BitmapSticker(this.editor.getContext(), 0,
                        ColorResources.getDrawable(this.editor.getContext(), R.drawable.ic_breast_scale)));
                this.editor.stickerView.addSticker(new BitmapSticker(this.editor.getContext(), 1,
                        ColorResources.getDrawable(this.editor.getContext(), R.drawable.ic_breast_scale)));
                break;
            }
            case R.id.waise_tool: {
                final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
                if (preferences.getBoolean("first_waise", true)) {
                    final View dialogLayoutContainer = LayoutInflater.from(this.editor.getContext()).inflate(R.layout.dialog_waisetut, this.editor.dialogParent, false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.editor.getContext());
                    builder.setCancelable(false);
                    builder.setView(dialogLayoutContainer);
                    final AlertDialog dialog = builder.create();
                    ((TextView) dialogLayoutContainer.findViewById(R.id.ok)).setText(Localizer.getString("got_it"));
                    dialogLayoutContainer.findViewById(R.id.ok).setOnClickListener(new WaiseDialogListener(this.editor, dialog));
                    final Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                new ApplyEffectTask(this.editor).execute();
                this.editor.showToolPanel(1);
                this.editor.toolPanel.setVisibility(View.GONE);
                // No sticker stays selected and none is added after the clear below; this tool
                // uses the circle point and size panel in place of the ruler.
                this.editor.stickerView.setHandlingSticker(null);
                this.editor.stickerView.setDrawCirclePoint(true);
                this.editor.sizePanel.setVisibility(View.VISIBLE);
                this.editor.rotationRuler.setVisibility(View.GONE);
                this.editor.mode = 3;
                this.editor.rotationRuler.setCurrentDegrees(0);
                // 20 dp is converted to pixels for the circle radius (40 px at density 2.0), and
                // the float is truncated to int.
                final float size = DensityUtils.dpToPx(this.editor.getContext(), 20);
                this.editor.stickerView.setCircleRadius((int) size);
                this.editor.stickerView.getStickers().clear();
                break;
            }
        }
    }
}
