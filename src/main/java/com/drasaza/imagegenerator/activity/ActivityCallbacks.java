/*
 * Retrofit callback that only logs: every response, even one with an error status such as 500,
 * logs its code at debug level, and a transport or conversion failure logs the throwable at error
 * level.
 */
package com.drasaza.imagegenerator.activity;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the answer of a URL call (kind 22).
 */
public final class ActivityCallbacks implements Callback<Object> {
    public final int kind;

    public ActivityCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Log.d("UrlService", "answer: " + response.code());
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.e("UrlService", "call failed", t);
    }
}
