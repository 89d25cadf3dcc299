/*
 * Carries one track's TrackEntry values, set field by field as elements are parsed; each field is
 * zero, false or null until its element sets it. The extractor writes samples through output, so
 * output has to be set before samples for this track arrive.
 */
package app.media.mkv;

import app.media.extract.CryptoInfo;

/**
 * One track of a Matroska file as its TrackEntry describes it; output takes its samples.
 */
public final class MkvTrack {
    public int number, type, width, height, displayWidth, displayHeight, displayUnit;
    public int projectionType, stereoMode, colorSpace, colorTransfer, colorRange;
    public int maxContentLuminance, maxFrameAverageLuminance, channelCount, audioBitDepth, sampleRate;
    public int defaultSampleDurationNs, blockAddIdType, maxBlockAdditionId;
    public float projectionYaw, projectionPitch, projectionRoll;
    public float primaryRX, primaryRY, primaryGX, primaryGY, primaryBX, primaryBY, whitePointX, whitePointY;
    public float maxMasteringLuminance, minMasteringLuminance;
    public long codecDelayNs, seekPreRollNs;
    public boolean hasColorInfo, flagDefault, flagForced, hasContentEncryption;
    public String codecId, language;
    public byte[] projectionData, codecPrivate, sampleStrippedBytes, dolbyVisionConfigBytes;
    public CryptoInfo cryptoInfo;
    public MkvExtractor.SampleOutput output;
}
