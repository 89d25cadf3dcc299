/*
 * Plain holder of the screen's views. LanguageCallback attaches the adapter to languageList and
 * makes doneText visible once the list arrives.
 */
package binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the languages screen, looked up once in onCreate.
 */
public final class LanguagesViews {
    public RelativeLayout bannerContainer;
    public TextView doneText;
    public ImageView backButton;
    public RelativeLayout noNetLayout;
    public MaterialButton retryButton;
    public RecyclerView languageList;
}
