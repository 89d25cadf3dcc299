/*
 * Builds the list for each grid page by wrapping around a four-entry sticker array, so the pages
 * repeat every four and pageList4 and pageList8 equal pageList0.
 */
package data;

import com.drasaza.imagegenerator.R;

import java.util.Arrays;
import java.util.List;

/**
 * The sticker pictures of the thirteen grid pages (drawable ids).
 */
public final class ImageLists {
    private static final int[] STICKERS = {R.drawable.sticker_red, R.drawable.sticker_green, R.drawable.sticker_blue, R.drawable.sticker_yellow};

    // Page n shows two stickers, starting at n.
    private static List<Integer> page(int n) {
        // The modulo wraps past the end of the array, e.g. page 3 gives indexes 3 and 0, and page
        // 12 gives 0 and 1. A negative n would index out of range.
        return Arrays.asList(STICKERS[n % STICKERS.length], STICKERS[(n + 1) % STICKERS.length]);
    }

    /**
     * Each call builds a new fixed-size list, on which set works but add or remove throws.
     */
    public static List<Integer> pageList0() { return page(0); }
    public static List<Integer> pageList1() { return page(1); }
    public static List<Integer> pageList2() { return page(2); }
    public static List<Integer> pageList3() { return page(3); }
    public static List<Integer> pageList4() { return page(4); }
    public static List<Integer> pageList5() { return page(5); }
    public static List<Integer> pageList6() { return page(6); }
    public static List<Integer> pageList7() { return page(7); }
    public static List<Integer> pageList8() { return page(8); }
    public static List<Integer> pageList9() { return page(9); }
    public static List<Integer> pageList10() { return page(10); }
    public static List<Integer> pageList11() { return page(11); }
    public static List<Integer> pageList12() { return page(12); }
}
