package stickers;

// A sticker on the editor's picture.
public class Sticker {
}
