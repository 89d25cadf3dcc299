/*
 * Keeps the weights map it is given rather than copying it; nameMapping is one static map shared
 * by every model.
 */
package rules;

import java.util.HashMap;
import java.util.Map;

/**
 * The suggested-events model, built from named weights.
 */
public final class Model {
    /** File weight names that the model knows under another name. */
    public static final Map<String, String> nameMapping = new HashMap<>();

    public final Map<String, Object> weights;

    public Model(Map<String, Object> weights) {
        this.weights = weights;
    }
}
