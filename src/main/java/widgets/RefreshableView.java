/*
 * View with a public pendingState field; its drawableStateChanged override widens access to public
 * and only calls View's own version.
 */
package widgets;

import android.content.Context;
import android.view.View;

/**
 * A view whose drawable state is refreshed once a pending state change has been applied.
 */
public class RefreshableView extends View {
    public Object pendingState;

    public RefreshableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
