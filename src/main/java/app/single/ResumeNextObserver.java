/*
 * Passes a Single's success straight downstream. On error, it switches to a fallback Single read
 * from the resume function and forwards that source's outcome through an ImageHost observer. The
 * AtomicReference holds the upstream disposable, which is set once in onSubscribe and disposed
 * through dispose.
 */
package app.single;

import functions.ResumeFunction;

import reactive.Single;
import reactive.SingleObserver;

import exceptions.CompositeException;

import disposal.DisposableHelper;

import objects.ObjectHelper;

import app.disposables.Disposable;

import imageedit.ImageHost;

import java.util.concurrent.atomic.AtomicReference;

import errors.Exceptions;

public final class ResumeNextObserver extends AtomicReference<Disposable> implements SingleObserver, Disposable {

    private static final long serialVersionUID = -5314538511045349925L;

    public final  ResumeFunction              resumeFunction;
    public final  SingleObserver downstream;

    public ResumeNextObserver(SingleObserver actual, ResumeFunction resumeFunction) {
        this.downstream = actual;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // setOnce rejects a second upstream disposable, so downstream receives onSubscribe only
        // once.
        if (DisposableHelper.setOnce(this, s)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        SingleObserver downstream = this.downstream;

        Single source;

        try {
            Object next = resumeFunction.value;
            // A null fallback throws here. Downstream then receives a CompositeException that
            // holds the original error and this failure.
            ObjectHelper.requireNonNull(next, "The nextFunction returned a null SingleSource.");
            source = (Single) next;
        } catch (Throwable ex) {
            // Fatal errors are rethrown instead of being delivered downstream.
            Exceptions.throwIfFatal(ex);
            downstream.onError(new CompositeException(e, ex));
            return;
        }

        // Switch to the fallback source, forwarding its result downstream.
        source.subscribe(new ImageHost(this, false, downstream, 18));

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

}
