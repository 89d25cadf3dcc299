/*
 * A single no-argument step with no result; run() reports nothing back.
 */
package app.task;

/**
 * One stage of a component's work.
 */
public interface TaskStage {
    void run();
}
