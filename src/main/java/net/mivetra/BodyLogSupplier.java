/*
 * Lazily builds one of two log messages about a NetResponse when invoke() is called, chosen by
 * kind.
 */
package net.mivetra;

import http.NetResponse;

import kotlin.jvm.functions.Function0;

public final class BodyLogSupplier implements Function0 {
    public final int kind;
    public final NetResponse response;

    public BodyLogSupplier(NetResponse response, int i) {
        this.kind = i;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "Http : Response Body : ".concat(com.bumptech.glide.e_2.a(this.response.body));
            default:
                int code = this.response.code;
                // Any kind other than 0 reports success for codes 200 through 300 inclusive: 204
                // gives true, while 301 gives false.
                return "on config response: is response ok = " + (200 <= code && code < 301);
        }
    }
}
