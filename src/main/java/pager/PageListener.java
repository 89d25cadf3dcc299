/*
 * Receives page changes, scroll offsets within a page, index changes and an intensity value.
 */
package pager;

/**
 * Told when a pager or slider moves.
 */
public interface PageListener {
    void onPageChanged(int page);

    void onOffsetChanged(int page, float offset);

    void onIndexChanged(int index);

    void setIntensity(int value);
}
