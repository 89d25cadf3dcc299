/*
 * Contract with the single dispose() call that CompositeDisposable makes on each item it holds.
 */
package app.disposables;

public interface Disposable {
	void dispose();
}
