/*
 * Lazily formats a name=value log line for a stats parameter (kind 0) or a config parameter (any
 * other kind).
 */
package net.mivetra;

import kotlin.jvm.functions.Function0;

public final class ParamLogSupplier implements Function0 {
    public final int kind;
    public final String name;
    public final Object value;

    public ParamLogSupplier(String name, Object value, int i) {
        this.kind = i;
        this.name = name;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // '=' is a char joined onto a String, so it appends the character: name "ttl" and
                // value 30 give "parseStatsResponse: stat param: ttl=30".
                return "parseStatsResponse: stat param: " + this.name + '=' + this.value;
            default:
                return "parseConfigResponse: config param: " + this.name + '=' + this.value;
        }
    }
}
