/*
 * Gives screens two 200-millisecond vertical slide animations for a panel.
 */
package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens; the editors slide their tool panels in and out with it.
 */
public class BaseActivity extends AppCompatActivity {
    public void slideUp(View panel) {
        panel.setVisibility(View.VISIBLE);
        // Starts the panel one full height below its place. If it has not been laid out yet,
        // getHeight is 0 and it simply appears.
        panel.setTranslationY(panel.getHeight());
        panel.animate().translationY(0f).setDuration(200L);
    }

    public void slideDown(View panel) {
        // The panel becomes GONE only in the end action, so it stays visible while it slides out.
        panel.animate().translationY(panel.getHeight()).setDuration(200L).withEndAction(() -> panel.setVisibility(View.GONE));
    }
}
