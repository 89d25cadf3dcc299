/*
 * The result is an untyped Object, so the caller casts it to the engine class it asked for;
 * failures surface as GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Gets a crypto engine instance, from the given provider or from the default ones when null.
 */
public interface EngineWrapper {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
