/*
 * Each write method reinterprets the signed Java value as unsigned and produces its decimal text.
 * The quoted flag, fixed at construction, decides whether that text goes to writeQuoted or
 * writeRaw.
 */
package app.json;

import composer.AbstractJsonWriter;

import writer.JsonWriter;

// Writes numbers as unsigned values, either quoted or raw.
public final class JsonNumberWriter extends AbstractJsonWriter {

    public final boolean quoted;

    public JsonNumberWriter(JsonWriter jsonWriter, boolean quoted) {

        super(jsonWriter);
        this.quoted = quoted;
    }

    @Override
    public void writeByte(byte value) {

        if (quoted) {
            // Masking with 0xFF gives 0 to 255; for example, byte -1 is written as 255.
            writeQuoted(String.valueOf(value & 0xFF));
        } else {
            writeRaw(String.valueOf(value & 0xFF));
        }
    }

    @Override
    public void writeInt(int value) {

        if (quoted) {
            // Masking into a long keeps the top bit as magnitude: int -1 is written as 4294967295.
            writeQuoted(Long.toString(value & 0xFFFFFFFFL));
        } else {
            writeRaw(Long.toString(value & 0xFFFFFFFFL));
        }
    }

    @Override
    public void writeLong(long value) {

        String result;

        if (quoted) {
            result = longToString(value);
            writeQuoted(result);
        } else {
            result = longToString(value);
            writeRaw(result);
        }
    }

    // Formats the value as an unsigned 64-bit decimal.
    static String longToString(long value) {
        String text;
        if (value != 0) {
            // A positive value reads the same signed or unsigned, so the plain conversion is
            // correct.
            if (value > 0) {
                text = Long.toString(value, 10);
            } else {
                char[] digits = new char[64];
                // A negative long is 2^63 or more when read unsigned. The unsigned shift halves it
                // without sign, and dividing by 5 then gives the unsigned value divided by 10,
                // which fits in a positive long.
                long quotient = (value >>> 1) / 5;
                // The last digit is value - q*10 in wrapping arithmetic. For -1
                // (18446744073709551615), q is 1844674407370955161 and the digit is 5.
                digits[63] = Character.forDigit((int) (value - (quotient * 10)), 10);
                int start = 63;
                // The quotient is now positive, so signed % and / yield its digits, filled
                // leftward from the end of the buffer.
                while (quotient > 0) {
                    start--;
                    digits[start] = Character.forDigit((int) (quotient % 10), 10);
                    quotient /= 10;
                }
                // start indexes the leftmost digit written. The 64-char buffer exceeds the 20
                // digits the largest unsigned value needs.
                text = new String(digits, start, 64 - start);
            }
        } else {
            text = "0";
        }
        return text;
    }

    @Override
    public void writeShort(short value) {

        String result;

        if (quoted) {
            // Masking with 0xFFFF gives 0 to 65535; for example, short -1 is written as 65535.
            result = String.valueOf(value & 0xFFFF);
            writeQuoted(result);
        } else {
            result = String.valueOf(value & 0xFFFF);
            writeRaw(result);
        }
    }
}
