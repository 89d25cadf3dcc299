/*
 * Wraps a value through ReferenceDisposable, and its toString reports the disposed flag and the
 * value returned by get().
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable {
	private static final long serialVersionUID = -8219729196779211169L;

	@Override
	public final String toString() {
	  // String.valueOf prints "null" when get() returns null.
	  return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
	}

	public RunnableDisposable(Object value) {
		super(value);
	}
}
