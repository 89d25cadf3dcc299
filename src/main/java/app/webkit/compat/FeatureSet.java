package app.webkit.compat;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Filled once when the class loads; later support changes are not reflected.
 */
public abstract class FeatureSet {
    // Set of WebView feature strings.
    public static final HashSet features = new HashSet(Arrays.asList(AIFaceswapAdapter.instance.supportedFeatures()));
}
