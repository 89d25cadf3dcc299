/*
 * Each subscriber first receives a no-op disposable, then false synchronously on the subscribing
 * thread, and never an error.
 */
package app.single;

import reactive.Single;
import reactive.SingleObserver;

import disposal.EmptyDisposable;

// Completes every subscriber with false.
public final class FalseSingle extends Single {

    @Override
    public final void subscribeActual(SingleObserver observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(false);
    }
}
