/*
 * Lazily formats a log line for the NetRequest held as the DispatchTask's target: its headers for
 * kind 0, its body for any other kind.
 */
package net.mivetra;

import app.task.DispatchTask;

import net.NetRequest;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class HeaderLogSupplier implements Function0 {
    public final int kind;
    public final DispatchTask name;

    public HeaderLogSupplier(DispatchTask dispatchTask, int i) {
        this.kind = i;
        this.name = dispatchTask;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // target must be a NetRequest; the casts throw ClassCastException otherwise.
                return "Http : Headers : " + (HashMap) ((NetRequest) this.name.target).headers;
            default:
                return "Http : req=".concat(com.bumptech.glide.e_2.a(((NetRequest) this.name.target).body));
        }
    }
}
