/*
 * Holds a MessageDigest alongside a fresh ObjectState and exposes only the state through
 * StateProvider; the digest field is just stored.
 */
package cache.memory;

import app.request.ObjectState;
import app.request.StateProvider;

import java.security.MessageDigest;

public final class DigestHasher implements StateProvider {
	public final MessageDigest digest;
	public final ObjectState state;

	@Override
	public final ObjectState getState() {
		return state;
	}

	public DigestHasher(MessageDigest digest) {
		this.digest = digest;
		this.state = new ObjectState();
	}
}
