/*
 * Callback that is handed a Provider through handleProvider.
 */
package inject;

public interface ProviderHandler {
    void handleProvider(Provider provider);
}
