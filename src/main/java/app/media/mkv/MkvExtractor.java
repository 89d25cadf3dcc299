/*
 * Holds the mutable state of one Matroska parse, which element handlers read and write: segment
 * and cue positions, the track table, the track whose TrackEntry is open, and the fields of the
 * block being read. The check methods throw when a child element arrives while the fields that
 * mark its parent are unset. Samples leave through writeSampleData and commitSample to each
 * track's SampleOutput. readScratch fills the shared header buffer.
 */
package app.media.mkv;

import android.util.SparseArray;

import java.io.IOException;

import ad.task.LongList;
import app.media.error.MediaParseException;
import app.media.extract.MediaInput;
import app.media.extract.UnseekableMap;
import app.support.ByteScanner;

/**
 * The state of a Matroska (MKV/WebM) parse: the segment, cues, tracks and the block being read.
 * Its element handlers are a TaggedCallbackHolder's; samples go to each track's output.
 */
public final class MkvExtractor {
    /** Where the extractor's results go. */
    public interface Output {
        void seekMap(UnseekableMap map);
    }

    /** Where a track's samples go. */
    public interface SampleOutput {
        int sampleData(MediaInput input, int length) throws IOException;

        void sampleMetadata(long timeUs, int flags, int size, int offset);
    }

    public Output output;
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    public MkvTrack currentTrack;
    public final EbmlVarintReader varintReader = new EbmlVarintReader();
    public final ByteScanner scratch = new ByteScanner(4);
    public final ByteScanner seekEntryIdBytes = new ByteScanner(4);
    public final ByteScanner blockAdditionalData = new ByteScanner(0);
    /**
     * Used by toTimeUs; with this starting value one timecode unit comes out as one millisecond.
     */
    public long timecodeScale = 1000000;
    public long durationUs = -9223372036854775807L;
    public long segmentContentPosition = -1, segmentContentSize = -1, cuesContentPosition = -1;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1;
    public boolean seekForCuesEnabled, seekForCues, seekMapSent, cuePositionSeen, hasReferenceBlock;
    public LongList cueTimesUs, cueClusterPositions;
    public long clusterTimecodeUs, blockTimeUs, blockDurationUs, discardPaddingNs;
    public int blockState, blockTrackNumber, blockTrackNumberLength, blockSampleCount, blockSampleIndex;
    public int blockFlags, blockAdditionalId;
    public int[] blockSampleSizes;

    public void checkInTrackEntry(int id) throws MediaParseException {
        if (currentTrack == null) {
            throw MediaParseException.create("Element " + id + " must be in a TrackEntry", null);
        }
    }

    /**
     * Cue children are accepted only while both cue lists exist; a null in either counts as being
     * outside Cues.
     */
    public void checkInCues(int id) throws MediaParseException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw MediaParseException.create("Element " + id + " must be in a Cues", null);
        }
    }

    // Reads into scratch until it holds length bytes of the block header.
    public void readScratch(MediaInput input, int length) throws IOException {
        // Only bytes past scratch.limit are read, so bytes held from an earlier call count toward
        // length and are not read again.
        if (scratch.limit >= length) {
            return;
        }
        if (scratch.data.length < length) {
            // Grows to double the size, or straight to length when that is larger, and copies the
            // valid bytes. Example: 4 bytes held in a 4-byte array with length 6 gives an 8-byte
            // array and a read of 2 more bytes.
            byte[] grown = new byte[Math.max(scratch.data.length * 2, length)];
            System.arraycopy(scratch.data, 0, grown, 0, scratch.limit);
            scratch.data = grown;
        }
        input.readFully(scratch.data, scratch.limit, length - scratch.limit, false);
        scratch.limit = length;
    }

    public long toTimeUs(long timecode) {
        // Multiplies before dividing to keep precision: timecode 5 at the default scale gives 5 *
        // 1000000 / 1000 = 5000 microseconds.
        return timecode * timecodeScale / 1000;
    }

    public int writeSampleData(MediaInput input, MkvTrack track, int size, boolean partial) throws IOException {
        // Returns whatever count the track's output reports, passing size through unchanged.
        return track.output.sampleData(input, size);
    }

    public void commitSample(MkvTrack track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset);
    }
}
