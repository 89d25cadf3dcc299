/*
 * Adapts the platform InputContentInfo to ContentInfoProvider by forwarding each call to the
 * wrapped instance.
 */
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat implements ContentInfoProvider {
	/**
	 * Never reassigned; every method reads through it.
	 */
	public final InputContentInfo info;

	@Override
	public final Object getContentInfo() {
		return info;
	}

	@Override
	public final Uri getContentUri() {
		return info.getContentUri();
	}

	@Override
	public final void requestPermission() {
		info.requestPermission();
	}

	@Override
	public final Uri getLinkUri() {
		return info.getLinkUri();
	}

	@Override
	public final ClipDescription getDescription() {
		return info.getDescription();
	}

	/**
	 * Builds a new platform InputContentInfo from the content URI, description and link URI.
	 */
	public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
		this.info = new InputContentInfo(contentUri, description, linkUri);
	}

	/**
	 * inputContentInfo must be an InputContentInfo; anything else throws ClassCastException.
	 */
	public InputContentInfoCompat(Object inputContentInfo) {
		this.info = (InputContentInfo) inputContentInfo;
	}
}
