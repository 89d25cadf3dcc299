/*
 * Receives an AspectRatioEvent; the ratio adapter passes its AspectRatioItem here.
 */
package ratio;

import event.AspectRatioEvent;

/**
 * Told which crop ratio was picked.
 */
public interface AspectRatioListener {
    void onAspectRatioSelected(AspectRatioEvent item);
}
