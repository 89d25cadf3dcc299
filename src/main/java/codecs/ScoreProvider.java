/*
 * Rates a codec with an int; the argument is untyped.
 */
package codecs;

public interface ScoreProvider {
    int getScore(Object codec);
}
