/*
 * On a response, builds a StyleAdapter from the returned language list and stores both on
 * LanguagesActivity. It then attaches the adapter to the screen's list and reveals the done text.
 * A failure leaves the screen unchanged.
 */
package callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.StyleAdapter;

import com.drasaza.imagegenerator.activity.LanguagesActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the languages list (kind 11): builds the list and shows the done button.
 */
public final class LanguageCallback implements Callback {
    public final LanguagesActivity activity;
    public final int kind;

    public LanguageCallback(LanguagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit gives a null body for an unsuccessful response. The screen then stays as it
        // was, with done still hidden.
        List list = (List) response.body();
        if (list == null) {
            return;
        }
        // The activity and the adapter hold the same list object.
        activity.languages = list;
        // The no-arg StyleAdapter is the language-mode list.
        StyleAdapter adapter = new StyleAdapter();
        adapter.items = list;
        // The language rows draw their backgrounds from this context.
        adapter.context = activity;
        activity.languageAdapter = adapter;
        RecyclerView listView = activity.binding.languageList;
        // A LinearLayoutManager without an orientation argument lays the languages out vertically.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        // doneText only becomes visible here, after a non-null list has arrived.
        activity.binding.doneText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
