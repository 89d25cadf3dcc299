/*
 * Retrofit callback that reads no body: any response, even a 4xx or 5xx, logs its status at debug
 * level, and a failed call logs its throwable at error level.
 */
package com.drasaza.imagegenerator.activity;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the backend's answer to a generation report.
 */
public final class ApiResponseCallback implements Callback<Object> {
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Log.d("ApiResponse", "report: " + response.code());
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.e("ApiResponse", "report failed", t);
    }
}
