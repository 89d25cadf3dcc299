/*
 * Callback receiving a WorkSpec with the ConstraintReason reported for it.
 */
package constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintsListener {
    public void onConstraintsChanged(WorkSpec work, ConstraintReason reason);
}
