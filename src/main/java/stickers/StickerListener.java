/*
 * Three callbacks, one for each sticker change: added, updated and removed.
 */
package stickers;

public interface StickerListener {
    void onStickerAdded(Sticker sticker);

    void onStickerUpdated(Sticker sticker);

    void onStickerRemoved(Sticker sticker);
}
