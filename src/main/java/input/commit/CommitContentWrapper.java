/*
 * Wraps an InputConnection so that committed rich content goes to an ActionDispatcher first, and
 * reaches the wrapped connection only if the dispatcher declines it.
 */
package input.commit;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.dispatch.ActionDispatcher;

public final class CommitContentWrapper extends InputConnectionWrapper {
	public final ActionDispatcher callback;

	public CommitContentWrapper(InputConnection inputConnection, ActionDispatcher callback) {
		// false makes the wrapper immutable, so the target connection stays fixed.
		super(inputConnection, false);
		this.callback = callback;
	}

	@Override
	public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
		ApiClient inputContentInfoCompat = null;
		// Null info, or an API level below 25, passes null to the callback instead of a wrapper.
		if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
			inputContentInfoCompat = new ApiClient(new InputContentInfoCompat(inputContentInfo), 0);
		}

		if (callback.commitImeContent(inputContentInfoCompat, i, bundle)) {
			return true;
		}

		return super.commitContent(inputContentInfo, i, bundle);
	}
}
