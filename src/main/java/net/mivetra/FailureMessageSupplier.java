/*
 * Supplies a failure message lazily: the IOException's own message when it has one, otherwise a
 * fixed fallback chosen by kind.
 */
package net.mivetra;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

public final class FailureMessageSupplier implements Function0 {
    public final int kind;
    public final IOException cause;

    public FailureMessageSupplier(IOException exception, int i) {
        this.kind = i;
        this.cause = exception;
    }

    @Override
    public final Object invoke() {
        // In kind 0 a null cause also yields the fallback. Kinds 1 and 2 have their own fallbacks,
        // and any other value, such as 3 or -1, uses the stats one.
        switch (this.kind) {
            case 0:
                Throwable error = this.cause;
                String message = error != null ? error.getMessage() : null;
                return message == null ? "sendResponse: exception" : message;
            case 1:
                String message2 = cause.getMessage();
                return message2 != null ? message2 : "RequestTask run: IOException";
            case 2:
                String message3 = cause.getMessage();
                return message3 != null ? message3 : "generateConfigRequest onFailure: exception";
            default:
                String message4 = cause.getMessage();
                return message4 != null ? message4 : "generateStatsRequest onFailure: exception";
        }
    }
}
