/*
 * Holds the AIFaceswapAdapter array it is given, without copying it.
 */
package app.sensor;

import app.ui.AIFaceswapAdapter;

public final class ShaderSet {
    public final AIFaceswapAdapter[] shaders;

    public ShaderSet(AIFaceswapAdapter... shaders) {
        this.shaders = shaders;
    }
}
