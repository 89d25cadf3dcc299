/*
 * One callback that receives the tapped template model.
 */
package app.listeners;

import com.drasaza.imagegenerator.models.AIFaceswapModel;

/**
 * Told which face-swap template was tapped.
 */
public interface FaceswapSelectionListener {
    void onModelSelected(AIFaceswapModel model);
}
