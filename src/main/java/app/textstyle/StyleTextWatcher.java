/*
 * A text watcher serving two screens, selected by kind. Kind 0 mirrors typed text into the
 * text-style preview and its settings, and any other value updates a character counter and an ad
 * container on AiGenerateActivity. Because target is cast according to kind, it must be a
 * TextStyleFragment for 0 and an AiGenerateActivity otherwise, or a ClassCastException follows.
 * Only onTextChanged acts.
 */
package app.textstyle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drasaza.imagegenerator.activity.AiGenerateActivity;

public final class StyleTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public StyleTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0:
                TextStyleFragment textStyleFragment = (TextStyleFragment) target;
                textStyleFragment.previewText.setText(charSequence.toString());
                ((TextStyleFragment) target).settings.text = charSequence.toString();
                break;
            default:
                // Counter example: 12 characters show "12/1000", while 1200 characters show
                // "1200/1200".
                int length = charSequence.length();
                TextView titleText = ((AiGenerateActivity) target).titleText;

                // El límite mostrado es 1000 salvo que el texto ya lo supere
                titleText.setText(length + "/" + (length >= 1000 ? length : 1000));
                // The container is visible whenever there is any text; it becomes INVISIBLE rather
                // than GONE when the text is empty, so it keeps its layout space.
                if (length > 0) {
                    ((AiGenerateActivity) target).adContainer.setVisibility(View.VISIBLE);
                } else {
                    ((AiGenerateActivity) target).adContainer.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
