/*
 * Pairs a busy getter and setter with two follow-up actions.
 */
package callbacks;

/**
 * Busy state and follow-up actions of a screen that runs a generation.
 */
public interface ResultListener {
    boolean isBusy();

    void setBusy(boolean busy);

    void retryGeneration();

    void openGallery();
}
