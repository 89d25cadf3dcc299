/*
 * Abstraction over committed input content: its URIs, description, permission request and raw
 * object.
 */
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoProvider {
	Uri getContentUri();

	void requestPermission();

	Uri getLinkUri();

	ClipDescription getDescription();

	Object getContentInfo();
}
