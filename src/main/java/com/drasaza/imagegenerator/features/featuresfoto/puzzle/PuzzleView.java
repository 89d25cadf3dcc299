/*
 * Owns the collage state: pieces, each a drawable placed in one area of puzzleLayout by a matrix,
 * and stickers drawn above them. relayout is the central step: it has the layout split the current
 * size into areas, rebuilds each piece with a cover-fit matrix for its area and clears the
 * selection. It runs from setPuzzleLayout, setPiecePadding, addPiece and onSizeChanged; onMeasure
 * enforces aspectRatio, and a size change then reaches relayout. Touch picks a target on
 * ACTION_DOWN and moves it on ACTION_MOVE using lastX and lastY.
 */
package com.drasaza.imagegenerator.features.featuresfoto.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.PuzzleLayout;
import app.puzzle.PuzzlePiece;
import app.sticker.Sticker;

/**
 * Draws the collage: the pieces in the areas of puzzleLayout (padding apart, corners rounded by
 * pieceRadian), at aspectRatio (width / height), with the stickers on top. handlingPiece is the
 * piece the tools act on; a touch selects a sticker or else the piece under it, and drags it.
 */
public class PuzzleView extends View {
    public final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    public PuzzlePiece handlingPiece;
    public PuzzleLayout puzzleLayout = new PuzzleLayout(1, 0);
    public float pieceRadian;
    public float piecePadding;
    /**
     * Must be positive, since onMeasure uses it both as a multiplier and as a divisor.
     */
    public float aspectRatio = 1f;
    /**
     * editable gates only piece dragging, while stickers still move; touchEnable false ignores
     * every touch.
     */
    public boolean editable = true;
    public boolean touchEnable = true;
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    /**
     * Position of the previous touch event, used for per-event drag deltas.
     */
    public float lastX;
    public float lastY;
    // A running piece animation and its step (MultiTaskRunner kind 28).
    public boolean isAnimating;
    public int animationStep;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        relayout();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        // The radius only affects drawing, so a redraw is enough; padding changes the areas, which
        // is why setPiecePadding calls relayout.
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        relayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // requestLayout rather than relayout: onMeasure picks the new size, and onSizeChanged
        // relayouts only if the size actually changed.
        requestLayout();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    // 0 a plain colour, 2 a picture, 1 any other background (a gradient).
    public int getBackgroundResourceMode() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            return 0;
        }
        // A null background matches neither check and also reports 1.
        return background instanceof BitmapDrawable ? 2 : 1;
    }

    // The photo goes into the next free area.
    public void addPiece(Bitmap bitmap) {
        // The piece starts with an empty area and an identity matrix until relayout gives it the
        // area at its index; pieces beyond the number of areas keep the empty one.
        puzzlePieces.add(new PuzzlePiece(new BitmapDrawable(getResources(), bitmap), new app.puzzle.Area(new RectF()), new Matrix()));
        relayout();
    }

    // Puts the bitmap into the handled piece, fitted to its area.
    public void replace(Bitmap bitmap) {
        // Does nothing unless a piece was selected by touch, and every relayout clears that
        // selection.
        if (handlingPiece == null) {
            return;
        }
        handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        // The new drawable is cover-fitted from scratch, so any earlier drag of this piece is
        // reset.
        handlingPiece.matrix.set(fit(handlingPiece.drawable, handlingPiece.area.getAreaRect()));
        handlingPiece.onTransformed();
        invalidate();
    }

    // Cuts the view into the layout's areas and fits each piece's picture into its area, cropping
    // the overflow.
    public void relayout() {
        // Before the first layout the width is 0; the pieces wait unplaced until onSizeChanged
        // calls here.
        if (getWidth() == 0) {
            return;
        }
        puzzleLayout.layout(getWidth(), getHeight(), piecePadding);
        // Pieces and areas are paired by index; extras on either side are left as they are.
        for (int i = 0; i < puzzlePieces.size() && i < puzzleLayout.areas.size(); i++) {
            Drawable drawable = puzzlePieces.get(i).drawable;
            // A new PuzzlePiece replaces the old one, so any offsets from dragging are discarded.
            PuzzlePiece piece = new PuzzlePiece(drawable, puzzleLayout.areas.get(i), fit(drawable, puzzleLayout.areas.get(i).getAreaRect()));
            piece.onTransformed();
            puzzlePieces.set(i, piece);
        }
        // The old handled piece is no longer in the list, so the selection is cleared.
        handlingPiece = null;
        invalidate();
    }

    // Scales the drawable to cover the area and centres it there.
    private static Matrix fit(Drawable drawable, RectF area) {
        // Taking the larger ratio makes the picture cover the area and crop the rest: a 400x200
        // photo in a 100x100 area at the origin scales by max(0.25, 0.5) = 0.5 to 200x100 and
        // shifts 50 - 100 = -50 so its middle shows. The drawable needs a positive intrinsic size.
        float scale = Math.max(area.width() / drawable.getIntrinsicWidth(), area.height() / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(area.centerX() - drawable.getIntrinsicWidth() * scale / 2, area.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        return matrix;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    // Adds the sticker in the middle of the view and selects it.
    public void addSticker(Sticker sticker) {
        // moveBy shifts the sticker by half the spare room: a 200-wide sticker in a 1000-wide view
        // moves (1000 - 200) / 2 = 400 right.
        sticker.moveBy((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec modes are ignored and the sizes taken as the space to fill: with 1000x800 and
        // ratio 1.5, 1000 > 1200 is false, so the height becomes round(1000 / 1.5) = 667 and the
        // view is 1000x667.
        if (width > height * aspectRatio) {
            width = Math.round(height * aspectRatio);
        } else {
            height = Math.round(width / aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pieces are drawn first, so stickers are always on top.
        drawPieces(canvas);
        drawStickers(canvas);
    }

    public void drawPieces(Canvas canvas) {
        for (PuzzlePiece piece : puzzlePieces) {
            piece.draw(canvas, pieceRadian);
        }
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                // saveLayerAlpha applies the sticker's opacity (0 to 255) to everything drawn
                // until the restore; restoring to the count also undoes the matrix concat, so the
                // next sticker starts clean.
                int count = canvas.saveLayerAlpha(null, sticker.opacity);
                canvas.concat(sticker.matrix);
                sticker.draw(canvas);
                canvas.restoreToCount(count);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // On DOWN the loops keep the last hit, and later entries are drawn later, so the topmost
        // sticker or piece under the finger wins.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handlingSticker = null;
            for (Sticker sticker : stickers) {
                if (sticker.visible && sticker.contains(x, y)) {
                    handlingSticker = sticker;
                }
            }
            handlingPiece = null;
            // Stickers take priority: a piece is chosen only when no sticker is under the finger.
            if (handlingSticker == null) {
                for (PuzzlePiece piece : puzzlePieces) {
                    if (piece.area.getAreaRect().contains(x, y)) {
                        handlingPiece = piece;
                    }
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (handlingSticker != null) {
                // Deltas are measured from the previous event's position, saved below for every
                // action including DOWN, so the first MOVE covers the distance since the press.
                handlingSticker.moveBy(x - lastX, y - lastY);
            } else if (handlingPiece != null && editable) {
                // editable blocks only this branch; a handled sticker moves above regardless.
                handlingPiece.translate(x - lastX, y - lastY);
                handlingPiece.onTransformed();
            }
        }
        lastX = x;
        lastY = y;
        invalidate();
        // While touch is enabled every event is consumed, so the view keeps receiving the whole
        // gesture.
        return true;
    }
}
