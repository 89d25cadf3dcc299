/*
 * Takes the style list from a Retrofit response and puts it on the AiGenerateActivity passed as
 * target and on that activity's style adapter, then redraws the adapter.
 */
package network;

import com.drasaza.imagegenerator.activity.AiGenerateActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the text-to-image screen's style list (kind 4).
 */
public final class ResponseCallback implements Callback {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A failed response has a null body, which is stored as it is.
        List list = (List) response.body();
        // The target must be an AiGenerateActivity; any other object fails this cast with a
        // ClassCastException.
        AiGenerateActivity activity = (AiGenerateActivity) target;
        activity.styleItems = list;
        activity.styleAdapter.items = list;
        activity.styleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
