package com.drasaza.imagegenerator.features.featuresfoto.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.PuzzlePiece;

// Draws the collage pieces; handlingPiece is the one the tools act on.
public class PuzzleView extends View {
    public final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    public PuzzlePiece handlingPiece;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    // Puts the bitmap into the handled piece.
    public void replace(Bitmap bitmap) {
        if (handlingPiece == null) {
            return;
        }
        handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        handlingPiece.onTransformed();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PuzzlePiece piece : puzzlePieces) {
            piece.draw(canvas);
        }
    }
}
