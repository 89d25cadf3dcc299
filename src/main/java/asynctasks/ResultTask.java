/*
 * AsyncTask base whose onPostExecute passes the background String result to deliverResult on the
 * main thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.ads.JsonStateHolder;

import work.RequestHandle;

public abstract class ResultTask extends AsyncTask<Object, Void, String> {

    //保存上一次的json

    public final JsonStateHolder state;

    public RequestHandle listener;

    public ResultTask(final JsonStateHolder state) {
        this.state = state;
    }

    /**
     * Clears the handle's callback and calls runNext; overrides must call super to advance it.
     * Does nothing when listener is null.
     */
    public void deliverResult(final String result) {
        final RequestHandle _listener = listener;
        if (_listener != null) {
            _listener.callback = null;
            _listener.runNext();
        }
    }

    @Override
    public void onPostExecute(final String result) {
        deliverResult(result);
    }

}
