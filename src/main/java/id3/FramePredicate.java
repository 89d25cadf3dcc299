package id3;

// Chooses which ID3 frames to decode.
public interface FramePredicate {
}
