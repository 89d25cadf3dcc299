/*
 * One listener class serves several photo editor seek bars, and type selects which one. Type 0
 * sets the eraser size, 1 the brush size, 2 the current sticker's alpha, and 3 or any other value
 * the filter intensity. These changes apply live while the bar moves. When the touch ends, only
 * type 0 acts, calling brushEraser again.
 */
package com.drasaza.imagegenerator.activity;

import android.widget.SeekBar;

import photoeditor.BrushDrawingView;
import app.sticker.Sticker;

public final class PhotoEditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  // Type identifier for the seek bar behavior
  public final int type;
  public final PhotoEditorActivity photoEditorActivity;

  public PhotoEditorSeekBarListener(PhotoEditorActivity photoEditorActivity, int type) {
    super();
    this.type = type;
    this.photoEditorActivity = photoEditorActivity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (this.type) {
      case 0:
        // Eraser size gets the raw progress as a float. If brushDrawingView is null, the change is
        // skipped.
        float progressValue = progress;
        BrushDrawingView brushDrawingView = photoEditorActivity.brushController.brushDrawingView;
        if (brushDrawingView != null) {
          brushDrawingView.setBrushEraserSize(progressValue);
        }
        break;
      case 1:
        // The size is offset by 10, so progress 0 gives size 10 and progress 20 gives size 30.
        photoEditorActivity.brushController.setBrushSize(progress + 0xa);
        break;
      case 2:
        Sticker sticker = photoEditorActivity.photoEditorView.currentSticker;
        if (sticker != null) {
          // Alpha gets the raw progress. With no current sticker, nothing changes.
          sticker.setAlpha(progress);
        }
        break;
      case 3:
        // The float cast avoids integer division, so progress 20 gives 0.2 instead of 0.
        photoEditorActivity.photoEditorView.setFilterIntensity((float) progress / 0x64);
        break;
      default:
        photoEditorActivity.photoEditorView.setFilterIntensity((float) progress / 0x64);
        break;
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (this.type) {
      case 0:
        // Every type other than 0 ignores the end of a touch.
        photoEditorActivity.brushController.brushEraser();
    }
  }
}
