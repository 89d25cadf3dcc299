/*
 * Applies the tapped collage tool to the collage activity. The tool code is read from the adapter
 * item at the holder's layout position and mapped through ToolUtils.toolId. The flip and rotate
 * tools change the matrix of the piece that PuzzleView is handling, then call onTransformed and
 * invalidate so the view redraws. These tools do nothing when no piece is being handled. Other
 * codes open a one-photo picker, start a CollageMakerTask, or share the handled piece's bitmap;
 * codes not listed do nothing.
 */
package app.ui.adapters;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.drasaza.imagegenerator.activity.CollageMakerActivity;
import com.drasaza.imagegenerator.activity.CollageMakerTask;
import com.drasaza.imagegenerator.features.featuresfoto.puzzle.PuzzleView;

import app.callbacks.ActivityCallback;
import app.coroutines.CoroutineUtils;
import app.imaging.ImageHelper;
import app.puzzle.PuzzleMath;
import app.puzzle.PuzzlePiece;
import app.util.ToolUtils;

import java.util.Arrays;

public final class CollageToolClickListener implements View.OnClickListener {
    public final PremiumViewHolder owner;

    public CollageToolClickListener(PremiumViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FeatureAdapter adapter = this.owner.adapter;
        // The adapter's listener must be a CollageMakerActivity, or this cast throws.
        CollageMakerActivity activity = (CollageMakerActivity) adapter.listener;
        // getLayoutPosition gives the row as it is currently laid out, so the tool read matches
        // what the user tapped.
        int toolCode = ((CollageTool) adapter.items.get(this.owner.getLayoutPosition())).type;
        switch (ToolUtils.toolId(toolCode)) {
            case 20: {
                // mirror the handled piece horizontally around its area's centre
                PuzzleView puzzleView = activity.puzzleView;
                PuzzlePiece piece = puzzleView.handlingPiece;
                if (piece != null) {
                    float centerX = piece.area.centerX();
                    float centerY = piece.area.centerY();
                    // Scaling x by -1 around the area's centre mirrors the piece in place. For
                    // example, a point at centerX+10 moves to centerX-10, so the piece stays over
                    // its own area.
                    piece.matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                    // onTransformed runs after every matrix change, before the redraw is
                    // requested.
                    puzzleView.handlingPiece.onTransformed();
                    puzzleView.invalidate();
                }
                break;
            }
            case 21: {
                // mirror the handled piece vertically around its area's centre
                PuzzleView puzzleView = activity.puzzleView;
                PuzzlePiece piece = puzzleView.handlingPiece;
                if (piece != null) {
                    float centerX = piece.area.centerX();
                    float centerY = piece.area.centerY();
                    piece.matrix.postScale(1.0F, -1.0F, centerX, centerY);
                    puzzleView.handlingPiece.onTransformed();
                    puzzleView.invalidate();
                }
                break;
            }
            case 19: {
                // rotate the handled piece by 90 degrees, then scale and move it so it still covers its area
                PuzzleView puzzleView = activity.puzzleView;
                PuzzlePiece piece = puzzleView.handlingPiece;
                if (piece != null) {
                    float centerX = piece.area.centerX();
                    float centerY = piece.area.centerY();
                    Matrix matrix = piece.matrix;
                    // The rotation is around the area centre, so the piece turns in place; it may
                    // then no longer fill the area.
                    matrix.postRotate(90.0F, centerX, centerY);
                    float minScale = PuzzleMath.getMinScale(piece);
                    // A 90-degree turn can leave the piece too small to cover its area, so its
                    // scale is checked against the minimum.
                    if (PuzzleMath.getMatrixScale(matrix) < minScale) {
                        PointF center = new PointF();
                        // The mapped bounds are refreshed first so the centre reflects the matrix
                        // after rotation.
                        piece.updateMappedBounds();
                        PointF mappedCenter = piece.mappedCenter;
                        RectF mappedBounds = piece.mappedBounds;
                        mappedCenter.x = mappedBounds.centerX();
                        mappedCenter.y = mappedBounds.centerY();
                        center.set(mappedCenter);
                        // The same factor is used on both axes so the aspect ratio is kept. For
                        // example, a scale of 0.8 against a minimum of 1.0 gives 1.25.
                        float scaleX = minScale / PuzzleMath.getMatrixScale(matrix);
                        float scaleY = minScale / PuzzleMath.getMatrixScale(matrix);
                        float pivotX = center.x;
                        float pivotY = center.y;
                        piece.matrix.postScale(scaleX, scaleY, pivotX, pivotY);
                    }
                    float rotation = piece.getRotationAngle();
                    // PuzzleMath.tempMatrix is shared, so it is reset before each use here and its
                    // earlier contents must not be relied on.
                    Matrix rotationMatrix = PuzzleMath.tempMatrix;
                    rotationMatrix.reset();
                    // Undoing the piece's rotation lets the piece and the area be compared as
                    // axis-aligned bounding boxes.
                    rotationMatrix.setRotate(-rotation);
                    float[] pieceCorners = new float[8];
                    float[] areaCorners = new float[8];
                    float[] srcPoints = piece.srcPoints;
                    Matrix pieceMatrix = piece.matrix;
                    float[] mappedPoints = piece.mappedPoints;
                    // This call writes the piece's current corners into piece.mappedPoints.
                    pieceMatrix.mapPoints(mappedPoints, srcPoints);
                    rotationMatrix.mapPoints(pieceCorners, mappedPoints);
                    RectF areaRect = piece.area.getAreaRect();
                    float left = areaRect.left;
                    float top = areaRect.top;
                    float right = areaRect.right;
                    float bottom = areaRect.bottom;
                    // The area corners are listed clockwise from top-left in the same layout as
                    // the piece's points.
                    rotationMatrix.mapPoints(areaCorners, new float[]{left, top, right, top, right, bottom, left, bottom});
                    // The position is corrected only when the piece's box no longer fully contains
                    // the area's box.
                    if (!PuzzleMath.toBoundingRect(pieceCorners).contains(PuzzleMath.toBoundingRect(areaCorners))) {
                        rotationMatrix.reset();
                        rotationMatrix.setRotate(-piece.getRotationAngle());
                        float[] currentPoints = piece.mappedPoints;
                        piece.matrix.mapPoints(currentPoints, piece.srcPoints);
                        // The copy keeps the in-place rotation below from overwriting
                        // piece.mappedPoints.
                        float[] piecePoints = Arrays.copyOf(currentPoints, currentPoints.length);
                        RectF bounds = piece.area.getAreaRect();
                        float boundsLeft = bounds.left;
                        float boundsTop = bounds.top;
                        float boundsRight = bounds.right;
                        float boundsBottom = bounds.bottom;
                        float[] areaPoints = {boundsLeft, boundsTop, boundsRight, boundsTop, boundsRight, boundsBottom, boundsLeft, boundsBottom};
                        rotationMatrix.mapPoints(piecePoints);
                        rotationMatrix.mapPoints(areaPoints);
                        RectF pieceBounds = PuzzleMath.toBoundingRect(piecePoints);
                        RectF areaBounds = PuzzleMath.toBoundingRect(areaPoints);
                        float leftGap = pieceBounds.left - areaBounds.left;
                        float topGap = pieceBounds.top - areaBounds.top;
                        float rightGap = pieceBounds.right - areaBounds.right;
                        float bottomGap = pieceBounds.bottom - areaBounds.bottom;
                        // Only gaps that leave part of the area uncovered are kept: a positive
                        // left or top gap and a negative right or bottom gap. A gap where the
                        // piece overhangs becomes 0.
                        float[] offsets = {leftGap <= 0.0F ? 0.0F : leftGap, topGap <= 0.0F ? 0.0F : topGap,
                                rightGap >= 0.0F ? 0.0F : rightGap, bottomGap >= 0.0F ? 0.0F : bottomGap};
                        rotationMatrix.reset();
                        rotationMatrix.setRotate(piece.getRotationAngle());
                        // mapPoints treats the four offsets as two points, (left, top) and (right,
                        // bottom), and rotates them back into screen orientation.
                        rotationMatrix.mapPoints(offsets);
                        // For example, at rotation 0 a left gap of 12 with the other gaps at 0
                        // gives translate(-12, 0), which pulls the piece's left edge back to the
                        // area's edge.
                        piece.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                    }
                    puzzleView.handlingPiece.onTransformed();
                    puzzleView.invalidate();
                }
                break;
            }
            case 22: {
                // pick a single replacement photo
                ActivityCallback callback = CoroutineUtils.createBuilder();
                ((Bundle) callback.options).putInt("MAX_COUNT", 1);
                ((Bundle) callback.options).putBoolean("PREVIEW_ENABLED", false);
                ((Bundle) callback.options).putBoolean("SHOW_CAMERA", false);
                ((Bundle) callback.options).putBoolean("MAIN_ACTIVITY", true);
                // The picker options allow one photo, with no preview and no camera, before the
                // picker is started from the collage activity.
                callback.start(activity);
                break;
            }
            case 4:
                new CollageMakerTask(activity, 2).execute(new Void[0]);
                break;
            case 6:
                // Shares the bitmap of the handled piece's drawable, which must be a
                // BitmapDrawable.
                ImageHelper.share(activity, activity, ((BitmapDrawable) activity.puzzleView.getHandlingPiece().drawable).getBitmap());
                break;
            default:
                break;
        }
    }
}
