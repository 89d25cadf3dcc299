package app.task2;

/**
 * One stage of a component's work.
 */
public interface TaskStage {
    void run();
}
