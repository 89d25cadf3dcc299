package constraints;

import work.ConstraintWork;

public interface ConstraintsListener {
    /**
     * Called with the affected work and the reason, such as ConstraintsNotMet, for its new state.
     */
    public void onConstraintsChanged(ConstraintWork work, ConstraintReason reason);
}
