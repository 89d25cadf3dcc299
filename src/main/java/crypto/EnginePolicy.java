/*
 * Implementations return an engine, or throw GeneralSecurityException when the lookup fails.
 */
package crypto;

import java.security.GeneralSecurityException;

/**
 * Looks up a crypto engine by algorithm name.
 */
public interface EnginePolicy {
    Object digest(String algorithm) throws GeneralSecurityException;
}
