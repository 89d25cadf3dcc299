/*
 * A Retrofit callback that puts a received prompt list into the remix activity's field and
 * adapter, then redraws the list.
 */
package loaders;

import com.drasaza.imagegenerator.activity.AiImageGeneratorActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the photo-remix screen's prompt list (kind 5).
 */
public final class ListCallback implements Callback {
    public final Object target;
    public final int kind;

    public ListCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A failed response has a null body, which leaves the list as it was.
        List list = (List) response.body();
        if (list == null) {
            return;
        }
        // The target must be an AiImageGeneratorActivity; otherwise the cast throws.
        AiImageGeneratorActivity activity = (AiImageGeneratorActivity) target;
        activity.promptList = list;
        // The field and the adapter share one list instance, and notifyDataSetChanged rebinds
        // every row to it.
        activity.promptAdapter.data = list;
        activity.promptAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
