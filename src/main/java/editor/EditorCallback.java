package editor;

/**
 * The editor screens' callbacks for their text stickers (CollageMakerCallbacks is one).
 */
public interface EditorCallback {
}
