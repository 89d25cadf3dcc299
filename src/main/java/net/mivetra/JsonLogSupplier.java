/*
 * Lazily builds log text from a JSON response: the failure code read from "ret" for kind 0,
 * otherwise the whole object's text.
 */
package net.mivetra;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLogSupplier implements Function0 {
    public final int kind;
    public final JSONObject name;

    public JsonLogSupplier(JSONObject jsonObject, int i) {
        this.kind = i;
        this.name = jsonObject;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // getInt throws JSONException when "ret" is missing or not numeric, so
                    // invoke() can fail here.
                    return androidx.datastore.preferences.protobuf.g_2.k(this.name.getInt("ret"),
                            "parseConfigResponse: config response failed with code ");
                } catch (JSONException e) {
                    // invoke() cannot declare the checked exception, so it is rethrown unchanged
                    throw JsonLogSupplier.<RuntimeException>sneakyThrow(e);
                }
            default:
                return "stat response : res=" + this.name;
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable escapes without being declared.
     * The method never returns; its return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
