/*
 * Translates two numeric colour fields through fixed switch tables; any code not listed gives -1.
 */
package app.media.color;

/**
 * ISO/IEC 23001-8 colour codes as the player's colour constants; -1 for unknown codes.
 */
public final class ColorInfoMapper {
    // 1, 6, 7: SDR (3); 16: ST 2084 (6); 18: HLG (7).
    public static int toColorTransfer(int isoTransfer) {
        // Cases 6 and 7 fall through to the case-1 result, so toColorTransfer(6) is 3, while
        // toColorTransfer(2) has no case and gives -1.
        switch (isoTransfer) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }

    // 1: BT.709 (1); 4 to 7: BT.601 (2); 9: BT.2020 (6).
    public static int toColorSpace(int isoPrimaries) {
        // Cases 4 to 7 share one result, so toColorSpace(5) is 2, while 2, 3 and 8 have no case
        // and give -1.
        switch (isoPrimaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }
}
