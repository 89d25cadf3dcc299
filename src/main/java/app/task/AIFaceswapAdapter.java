/*
 * An immutable holder: the constructor stores the four value sources, the two task stages and the
 * request handle in public final fields in the order given, with no checks, so any of them may be
 * null.
 */
package app.task;

import app.imageedit.RequestHandle;
import app.source.ValueSource;

/**
 * A component built from four value sources, two task stages and a request handle.
 */
public final class AIFaceswapAdapter {
    public final ValueSource first, second, third, fourth;
    public final TaskStage firstStage, secondStage;
    public final RequestHandle requestHandle;

    public AIFaceswapAdapter(ValueSource first, ValueSource second, ValueSource third, ValueSource fourth,
            TaskStage firstStage, TaskStage secondStage, RequestHandle requestHandle) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstStage = firstStage;
        this.secondStage = secondStage;
        this.requestHandle = requestHandle;
    }
}
