/*
 * Single-method contract that turns a corruption error into an untyped replacement value.
 */
package storage;

/**
 * Produces replacement data when stored data is corrupt.
 */
public interface CorruptionHandler {
    Object handleCorruption(CorruptionException exception);
}
