package keys;

/**
 * A token that grants access to secret key bytes.
 */
public final class SecretKeyAccess {
}
