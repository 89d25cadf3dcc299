package adapters;

/**
 * Base of the SCAR adapters' ad listeners.
 */
public abstract class BaseAdListener {
}
