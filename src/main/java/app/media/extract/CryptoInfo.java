/*
 * Every field is final, but keyId is stored as passed, so its bytes stay shared with the caller's
 * array.
 */
package app.media.extract;

/**
 * How a track's samples are encrypted: the mode, the key id and the pattern's blocks.
 */
public final class CryptoInfo {
    public final int mode;
    public final byte[] keyId;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public CryptoInfo(int mode, byte[] keyId, int encryptedBlocks, int clearBlocks) {
        this.mode = mode;
        this.keyId = keyId;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
