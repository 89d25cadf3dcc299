/*
 * Decodes one buffer of segmented bitmap subtitle data into a list of image cues. The input may be
 * zlib-compressed, in which case it is inflated first. The buffer is then read as a series of
 * segments, each with a one-byte type and a two-byte length. Palette, bitmap and size segments
 * fill the shared PgsState, and a 0x80 segment turns that state into a Bitmap cue and then clears
 * it. State is cleared at the start of every decode() call, so cues never depend on earlier
 * buffers.
 */
package app.pgs;

import subtitle.Cue;
import subtitle.Subtitle;
import subtitle.SubtitleDecoder;

import app.delegate.EditorHolder;
import support.BufferUtils;
import support.DataBuffer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsDecoder extends SubtitleDecoder {

  public final DataBuffer buffer = new DataBuffer();
  /**
   * Reused across calls as the target for inflated data, so its backing array can be kept between
   * calls.
   */
  public final DataBuffer inflatedBuffer = new DataBuffer();
  public final PgsState state = new PgsState();

  /**
   * Created on first use and kept for later calls.
   */
  public Inflater inflater;

  @Override public final Subtitle decode(byte[] data, int size, boolean reset) {
    final DataBuffer buffer = this.buffer;
    buffer.setData(data, size);
    if (buffer.bytesLeft() > 0
        && buffer.peekUnsignedByte() == 0x78 /* zlib header */) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      final Inflater inflater = this.inflater;
      final DataBuffer inflate = inflatedBuffer;
      // If inflating fails, the original bytes are parsed as they are.
      if (BufferUtils.inflate(buffer, inflate, inflater)) {
        buffer.setData(inflate.data, inflate.limit);
      }
    }
    final PgsState state = this.state;
    state.videoWidth = 0;
    state.videoHeight = 0;
    state.bitmapX = 0;
    state.bitmapY = 0;
    state.bitmapWidth = 0;
    state.bitmapHeight = 0;
    state.bitmapData.reset(0);
    state.hasPalette = false;
    final ArrayList<Cue> cues = new ArrayList<>();
    // Three bytes are needed for the type and length header; any shorter tail is ignored.
    while (buffer.bytesLeft() >= 3) {
      final int limit = buffer.limit;
      final int type = buffer.readUnsignedByte();
      final int length = buffer.readUnsignedShort();
      final int end = buffer.position + length;
      Cue cue = null;
      // A segment that claims more bytes than remain moves the position to the end, which ends the
      // loop.
      if (end > limit) {
        buffer.setPosition(limit);
      } else {
        switch (type) {
          case 0x0014:
            // The payload is two skipped bytes plus 5-byte entries (id, Y, Cr, Cb, A). For
            // example, length 12 gives 12 / 5 = 2 entries. Any length that does not fit this shape
            // leaves the palette untouched.
            if (length % 5 == 2) {
              buffer.skipBytes(2);
              final int[] palette = state.palette;
              Arrays.fill(palette, 0);

              for (int entryCount = length / 5, i = 0; i < entryCount; i++) {
                final int entryId = buffer.readUnsignedByte();
                final int Y = buffer.readUnsignedByte();
                final int Cr = buffer.readUnsignedByte();
                final int Cb = buffer.readUnsignedByte();
                final int A = buffer.readUnsignedByte();
                // R = Y + 1.402 * [Cr - 128], G = Y - 0.34414 * [Cb - 128] - 0.71414 * [Cr - 128], B = Y + 1.772 * [Cb - 128]
                final int r = (int) (1.402 * (Cr - 128) + Y);
                final int g = (int) (Y - 0.34414 * (Cb - 128) - (Cr - 128) * 0.71414);
                final int b = (int) ((Cb - 128) * 1.772 + Y);
                // Each value is truncated, then clamped to 0..255 and packed as ARGB. For example,
                // Y=235, Cr=Cb=128, A=255 gives 0xFFEBEBEB.
                palette[entryId] = BufferUtils.clamp(r, 0, 255) << 16 | BufferUtils.clamp(g, 0, 255) << 8 | BufferUtils.clamp(b, 0, 255) | A << 24;
              }
              state.hasPalette = true;
            }
            break;
          case 0x0015:
            if (length >= 4) {
              buffer.skipBytes(3);

              // This flag starts a new bitmap; without it, the payload is appended to the bitmap
              // already in progress.
              final boolean isFirstInSequence = ((0xFF & buffer.readUnsignedByte()) & 0x80) != 0;

              int dataSize = length - 4;
              if (isFirstInSequence) {
                if (dataSize < 7) {
                  break;
                }
                // A 24-bit total that includes the 4 width and height bytes, so the pixel buffer
                // is sized totalLength - 4.
                final int totalLength = (buffer.readUnsignedByte() << 16) | buffer.readUnsignedShort();
                if (totalLength < 4) {
                  break;
                }
                if (totalLength - 4 > buffer.limit) {
                  state.bitmapData.reset(0);
                  break;
                }
                state.bitmapWidth = buffer.readUnsignedShort();
                state.bitmapHeight = buffer.readUnsignedShort();
                state.bitmapData.reset(totalLength - 4);
                // Eleven bytes are header here: 3 skipped, 1 flag, 3 length and 4 size. For
                // example, length 111 leaves 100 pixel bytes.
                dataSize = length - 11;
              }
              final DataBuffer bitmapData = state.bitmapData;
              final int position = bitmapData.position;
              final int limitx = bitmapData.limit;
              // The copy is limited to the space left, so oversized fragments cannot write past
              // the allocated size, and position records how much has arrived.
              if (position < limitx && dataSize > 0) {
                final int bytesToRead = Math.min(dataSize, limitx - position);
                buffer.readBytes(bitmapData.data, position, bytesToRead);
                bitmapData.setPosition(position + bytesToRead);
              }
            }
            break;
          case 0x0016:
            // Reads video width and height, skips 11 bytes, then reads the bitmap's x and y
            // offsets.
            if (length >= 19) {
              state.videoWidth = buffer.readUnsignedShort();
              state.videoHeight = buffer.readUnsignedShort();
              buffer.skipBytes(11);
              state.bitmapX = buffer.readUnsignedShort();
              state.bitmapY = buffer.readUnsignedShort();
            }
            break;
          case 0x0080:
            // A cue is built only when sizes and a palette are set and every byte of the bitmap
            // has arrived (position equals limit), and the pixel count fits in an int.
            if (state.videoWidth != 0 && state.videoHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 && state.bitmapData.limit != 0 && state.bitmapData.position == state.bitmapData.limit && state.hasPalette
                && (long) state.bitmapWidth * state.bitmapHeight <= Integer.MAX_VALUE) {
              // Decode argb bytes from pixel stream
              state.bitmapData.setPosition(0);
              final int w = state.bitmapWidth, h = state.bitmapHeight;
              final int[] argb = new int[w * h];
              int x = 0;
              while (x < argb.length && state.bitmapData.bytesLeft() > 0) {
                // A nonzero byte is a single pixel with that palette index. A zero byte starts a
                // run code instead.
                final int literals = state.bitmapData.readUnsignedByte();
                final int rleEnd;
                if (literals != 0) {
                  rleEnd = x + 1;
                  argb[x] = state.palette[literals];
                } else {
                  final int rle = state.bitmapData.readUnsignedByte();
                  // A zero run code writes no pixels and reads the next byte as a new code.
                  if (rle == 0) {
                    continue;
                  }
                  // 0x40: run length continues in the next byte; 0x80: run uses a palette color instead of transparent
                  final int runLength = (rle & 0x40) == 0 ? rle & 0x3F : ((rle & 0x3F) << 8) | state.bitmapData.readUnsignedByte();
                  // For example, 00 85 03: 0x85 has 0x80 set and 0x40 clear, so 5 pixels are
                  // filled with palette[3].
                  final int argbLiteral = (rle & 0x80) == 0 ? 0 : state.palette[state.bitmapData.readUnsignedByte()];
                  // Adding in long and capping at the array length keeps a run from spilling past
                  // the last pixel.
                  rleEnd = (int) Math.min((long) runLength + x, argb.length);
                  Arrays.fill(argb, x, rleEnd, argbLiteral);
                }
                x = rleEnd;
              }
              // Position and size are given as fractions of the video frame. For example, bitmapX
              // 480 in a width of 1920 gives 0.25.
              cue = new Cue(null,
                      null,
                      null,
                      Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888),
                      (float) state.bitmapY / state.videoHeight,
                      0,
                      0,
                      (float) state.bitmapX / state.videoWidth,
                      0,
                      Integer.MIN_VALUE,
                      -3.4028235E38F,
                      (float) state.bitmapWidth / state.videoWidth,
                      (float) state.bitmapHeight / state.videoHeight,
                      false,
                      -16777216,
                      Integer.MIN_VALUE,
                      0.0F);
            }
            // The state is cleared whether or not a cue was built, so the next display set starts
            // empty.
            state.videoWidth = 0;
            state.videoHeight = 0;
            state.bitmapX = 0;
            state.bitmapY = 0;
            state.bitmapWidth = 0;
            state.bitmapHeight = 0;
            state.bitmapData.reset(0);
            state.hasPalette = false;
            break;
        }
        // Jumping to the declared end skips any bytes a case did not read, including segments that
        // were ignored or malformed.
        buffer.setPosition(end);
      }
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new EditorHolder(Collections.unmodifiableList(cues));
  }
}
