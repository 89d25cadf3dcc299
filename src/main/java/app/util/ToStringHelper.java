/*
 * Maps one-based format numbers to names.
 */
package app.util;

/**
 * Names of barcode formats for messages.
 */
public final class ToStringHelper {
    private static final String[] FORMATS = {"AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128",
            "DATA_MATRIX", "EAN_8", "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14",
            "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION"};

    public static String formatName(int format) {
        // Numbers run from one: 1 gives AZTEC and 17 gives UPC_EAN_EXTENSION, while 0, negatives
        // and 18 or more come back as their digits, such as "18".
        return format >= 1 && format <= FORMATS.length ? FORMATS[format - 1] : String.valueOf(format);
    }
}
