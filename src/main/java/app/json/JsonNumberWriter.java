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
            // Masking reads the byte as unsigned: (byte) -1 is written as 255.
            writeQuoted(String.valueOf(value & 0xFF));
        } else {
            writeRaw(String.valueOf(value & 0xFF));
        }
    }

    @Override
    public void writeInt(int value) {

        if (quoted) {
            // Widening to long keeps the unsigned range: -1 becomes 4294967295.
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
    static String longToString(long j) {
        String l;
        if (j != 0) {
            if (j > 0) {
                l = Long.toString(j, 10);
            } else {
                char[] cArr = new char[64];
                // A negative long is above Long.MAX_VALUE as unsigned. Shifting with >>> and then
                // dividing by 5 gives the unsigned quotient by 10 without overflow.
                long j2 = (j >>> 1) / 5;
                // The last digit is j - q*10 in wrapping arithmetic. For -1
                // (18446744073709551615), q is 1844674407370955161 and the digit is 5.
                cArr[63] = Character.forDigit((int) (j - (j2 * 10)), 10);
                int i = 63;
                while (j2 > 0) {
                    i--;
                    cArr[i] = Character.forDigit((int) (j2 % 10), 10);
                    j2 /= 10;
                }
                // Digits fill right to left, so the string starts at the last index written.
                l = new String(cArr, i, 64 - i);
            }
        } else {
            l = "0";
        }
        return l;
    }

    @Override
    public void writeShort(short value) {

        String result;

        if (quoted) {
            // Masking gives 0..65535, so (short) -1 is written as 65535.
            result = String.valueOf(value & 0xFFFF);
            writeQuoted(result);
        } else {
            result = String.valueOf(value & 0xFFFF);
            writeRaw(result);
        }
    }
}
