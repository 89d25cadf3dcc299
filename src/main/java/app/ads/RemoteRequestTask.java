/*
 * Runs its job on an AsyncTask worker thread and, for mode 0 only, publishes the result on the
 * main thread. Mode 0 downloads JSON over HttpURLConnection and parses it with Gson into a map.
 * onPostExecute then installs that map as Localizer.translations. The Retrofit modes only enqueue
 * calls whose responses go to their own callbacks, so they return null.
 */
package app.ads;

import android.os.AsyncTask;
import android.util.Log;

import com.drasaza.imagegenerator.activity.ActivityCallbacks;
import com.drasaza.imagegenerator.activity.ApiResponseCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import localization.Localizer;

import api.RetrofitHolder;

import remote.ApiService;
import remote.UrlService;

/**
 * The mode picks the job: 0 fetches a translation map, 1 reports a generation through ApiService,
 * and any other value sends a URL through UrlService; both use the shared RetrofitHolder client.
 */
public final class RemoteRequestTask extends AsyncTask {

    /**
     * Set once per task. doInBackground and onPostExecute both switch on it, so the two always
     * take matching branches.
     */
    public final int mode;

    public RemoteRequestTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.mode) {
            case 0:
                // Mode 0 takes the URL as the first String argument. With no arguments it skips
                // the request and returns a null map.
                String[] params = (String[]) args;
                Map map = null;
                if (params.length != 0) {
                    String urlString = params[0];
                    try {
                        HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
                        urlConnection.setRequestMethod("GET");
                        // Any status other than 200, including a redirect, leaves map null, and
                        // onPostExecute reports that as a failure to load.
                        if (urlConnection.getResponseCode() == 200) {
                            InputStreamReader reader = new InputStreamReader(urlConnection.getInputStream(), StandardCharsets.UTF_8);
                            map = new com.google.gson.Gson().fromJson(reader, Map.class);
                        }
                    } catch (IOException e) {
                        Log.e("LocalizationHelper", "Error loading JSON from URL: " + urlString, e);
                    } catch (Exception e) {
                        Log.e("LocalizationHelper", "Error loading JSON from URL: " + urlString, e);
                    }
                }
                return map;
            case 1:
                // Mode 1 needs three params, the filter or face id, the module and the action, or
                // it throws; the Kotlin caller passes them as an Object array.
                ApiService api = RetrofitHolder.getRetrofit().create(ApiService.class);
                api.send((String) args[0], (String) args[1], (String) args[2]).enqueue(new ApiResponseCallback());
                return null;
            default:
                String[] urls = (String[]) args;
                // Only the first URL is sent, and an empty argument array throws
                // ArrayIndexOutOfBoundsException.
                String url = urls[0];
                RetrofitHolder.getRetrofit().create(UrlService.class).send(url).enqueue(new ActivityCallbacks(22));
                return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                Map<String, String> map = (Map) result;
                if (map != null) {
                    // Replaces the static translation table in one assignment, after parsing has
                    // fully finished on the worker thread.
                    Localizer.translations = map;
                    Log.d("LocalizationHelper", "Translations loaded successfully");
                    break;
                } else {
                    Log.e("LocalizationHelper", "Failed to load translations");
                    return;
                }
            default:
                // The other modes publish nothing here, because their Retrofit callbacks handle
                // the responses.
                super.onPostExecute(result);
                return;
        }
    }
}
