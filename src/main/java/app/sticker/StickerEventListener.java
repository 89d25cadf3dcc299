/*
 * Callbacks the sticker editor raises for progress, messages, scale and size changes, text editing
 * and selection.
 */
package app.sticker;

/**
 * Hears what the user does with the stickers of an edit.
 */
public interface StickerEventListener {
    void showProgress(Sticker sticker);

    void hideProgress();

    void hideMessage();

    void onScaleChanged(float x, float y);

    void onSizeChanged(float x, float y);

    void openTextEditor(Sticker sticker);

    void onStickerSelected(Sticker sticker);
}
