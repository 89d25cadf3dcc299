/*
 * A one-method contract for turning a string into a BitGrid bar row, given a format number and
 * encoding hints.
 */
package app.barcode;

import java.util.EnumMap;

import app.barcode.matrix.BitGrid;

/**
 * Encodes a UPC-A code (format 15) as a row of bars.
 */
public interface CodeWriter {
    BitGrid encodeUpcA(String contents, int format, EnumMap hints);
}
