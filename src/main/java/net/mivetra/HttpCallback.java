/*
 * Callback contract for an HTTP call: onFailure receives an IOException, and onResponse receives a
 * NetResponse and may throw JSONException.
 */
package net.mivetra;

import http.NetResponse;

import java.io.IOException;

import org.json.JSONException;

public interface HttpCallback {
    public void onFailure(IOException exception);

    public void onResponse(NetResponse response) throws JSONException;
}
