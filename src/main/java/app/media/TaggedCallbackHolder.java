/*
 * One class serves as the callback or listener for many unrelated parts of the app: Matroska block
 * and element parsing, RTSP request headers, RPC request sending, install-referrer setup, sorting,
 * dependency assembly, barcode encoding, DASH time sync, rewarded and interstitial ads, sticker
 * editing, window insets, crash-report sending and a category download. Each instance carries an
 * integer kind and an untyped target, and each callback casts target to the one type that callback
 * needs. An instance is therefore usable only through the callbacks that match how it was built.
 * Where a cast does not match the target, a ClassCastException is thrown. The Matroska methods
 * share their parsing state through the extractor held in target.
 */
package app.media;

import ad.task.LongList;
import ad.task.RtspHeaderSet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.analytics.EventLogger;
import app.barcode.CodeWriter;
import app.barcode.matrix.BitGrid;
import app.barcode.oned.EanWriter;
import app.codec.TextEncoding;
import app.collect.EntryChecks;
import app.collect.HeaderMultimap;
import app.crash.CrashController;
import app.crash.events.EventReceiver;
import app.crash.settings.AppSettings;
import app.deps.DependencySet;
import app.di.LazyProvider;
import app.di.ValueFactory;
import app.func.Mapper;
import app.imageedit.ControllerRef;
import app.imageedit.RecentImageCallback;
import app.imageedit.RequestHandle;
import app.inject.ContextFactory;
import app.media.color.ColorInfoMapper;
import app.media.dash.DashSource;
import app.media.dash.TimeSyncCallback;
import app.media.error.MediaParseException;
import app.media.extract.CryptoInfo;
import app.media.extract.MediaInput;
import app.media.extract.UnseekableMap;
import app.media.load.LoadCallback;
import app.media.load.LoadTask;
import app.media.load.RetryAction;
import app.media.load.TaskLoader;
import app.media.mkv.EbmlVarintReader;
import app.media.mkv.MkvExtractor;
import app.media.mkv.MkvTrack;
import app.media.text.TimedCues;
import app.model.CategoryPage;
import app.request.ResultFactory;
import app.rpc.CallMetadata;
import app.rpc.ClientStream;
import app.rpc.TransportState;
import app.safety.CrashShield;
import app.source.ValueSource;
import app.sticker.Sticker;
import app.sticker.StickerEventListener;
import app.sticker.TextSticker;
import app.support.ByteScanner;
import app.support.Preconditions;
import app.task.DeferredAction;
import app.task.AIFaceswapAdapter;
import app.task.TaskStage;
import app.text.TextSearch;
import app.textstyle.TextEditorDialogFragment;
import app.textstyle.TextStyleSettings;
import app.time.ClockSource;
import app.trace.TaskTracer;
import app.util.ToStringHelper;
import app.view.InsetsListener;
import app.view.TransientBar;
import app.view.WindowInsetsData;
import app.webkit.compat.HolderRef;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.appevents.l_2;
import com.facebook.u_2;
import com.drasaza.imagegenerator.activity.AiImageGeneratorActivity;
import com.drasaza.imagegenerator.activity.EditImageActivity;
import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.ItemListAdapter;
import com.drasaza.imagegenerator.activity.MultiCallbackAdapter;
import com.drasaza.imagegenerator.activity.NewSubscriptionActivity;
import com.drasaza.imagegenerator.activity.RewardSaveClickListener;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.drasaza.imagegenerator.models.AIFaceswapModel;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.vungle.ads.C0_2;
import com.vungle.ads.v_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ads.AdCallback;
import tabs.TabMediator;

public class TaggedCallbackHolder implements InsetsListener, com.vungle.ads.u_2, TimedCues, EventReceiver, SuccessContinuation, LoadCallback, Mapper, ResultFactory, CodeWriter, InstallReferrerStateListener, AdCallback, StickerEventListener, Callback {
    public static volatile TaggedCallbackHolder sharedInstance;
    public static TaggedCallbackHolder defaultInstance;
    /**
     * Tag chosen by the constructor; the constructors and onStart and onDismiss branch on it,
     * while other callbacks rely only on what target holds.
     */
    public int kind;
    /**
     * Owned object every callback casts to its own expected type; it stays null after the (int,
     * boolean) constructor.
     */
    public Object target;

    /**
     * Builds the default target for a kind. Kind 1 nests a kind-15 holder, so an RTSP header
     * builder reaches its HeaderMultimap through two levels of target.
     */
    public TaggedCallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new TaggedCallbackHolder(15);
                return;
            case 15:
                this.target = HeaderMultimap.create();
                return;
            case 21:
                this.target = new EanWriter(0);
                return;
            // Any kind other than 1, 15 or 21, including 0, gets an empty HashSet as its target.
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Sets only the kind and leaves target null, so callbacks that dereference target cannot be
     * used on such an instance.
     */
    public TaggedCallbackHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The ContextFactory argument is not stored; only the referrer client becomes target, under
     * kind 24.
     */
    public TaggedCallbackHolder(InstallReferrerClient mainViewModel, ContextFactory data) {
        this.kind = 24;
        this.target = mainViewModel;
    }

    /**
     * Kind 11 target: a lazy provider of a HolderRef around a lazy RecentImageCallback. That
     * callback is built from one shared ValueFactory over the context, the ClockSource instance
     * and a ContextFactory wrapping the same ValueFactory.
     */
    public TaggedCallbackHolder(Context context) {
        this.kind = 11;
        ValueFactory contextFactory = new ValueFactory(context, 0);
        LazyProvider clockProvider = LazyProvider.of(ClockSource.INSTANCE);
        ContextFactory wrappedFactory = new ContextFactory(contextFactory);
        LazyProvider callbackProvider = LazyProvider.of(new RecentImageCallback(contextFactory, clockProvider, wrappedFactory));

        this.target = LazyProvider.of(new HolderRef(callbackProvider, 11));
    }

    /**
     * General form used when the caller already has the target object and its kind.
     */
    public TaggedCallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts as kind 1, which gives it a header multimap, and then adds the standard request
     * headers. User-Agent and CSeq are always added; Session is added only when one exists.
     */
    public TaggedCallbackHolder(String userAgent, String dataSource, int cSeqIdx) {
        this(1);
        // Set the User Agent
        addHeader("User-Agent", userAgent);
        // The sequence index goes in as decimal text, so CSeq 3 is stored as "3".
        addHeader("CSeq", String.valueOf(cSeqIdx));
        if (dataSource != null) {
            addHeader("Session", dataSource);
        }
    }

    /**
     * Copies the payload map into a new HashMap before wrapping it read-only, so later changes to
     * the payload map do not show through this holder.
     */
    public TaggedCallbackHolder(HolderRef holderRef) {
        this.kind = 23;
        this.target = Collections.unmodifiableMap(new HashMap<>((HashMap) holderRef.payload));
    }

    private final void releaseResources() {
    }

    private final void resetBuffers() {
    }

    /**
     * Reacts to a master-element id of the Matroska stream by resetting or creating state on the
     * extractor held in target. The extractor's output must already be set, or the precondition
     * check fails first; ids without a case are ignored.
     */
    public void onMasterElementEnd(int id, long contentPosition, long contentSize) throws MediaParseException {
        MkvExtractor extractor = (MkvExtractor) this.target;
        Preconditions.checkNotNull(extractor.output);
        switch (id) {
            // Clears the per-block reference flag and discard padding, so values from the previous
            // group do not carry over.
            case 160:
                extractor.hasReferenceBlock = false;
                extractor.discardPaddingNs = 0;
                return;
            // Creates a fresh track with defaults: unknown (-1) geometry, projection, stereo and
            // colour; luminance 1000 and 200; mono at 8000 Hz; default flag on; language "eng".
            // Later integer and binary elements fill this track through currentTrack.
            case 174:
                MkvTrack track = new MkvTrack();
                track.width = -1;
                track.height = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionYaw = 0.0f;
                track.projectionPitch = 0.0f;
                track.projectionRoll = 0.0f;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRX = -1.0f;
                track.primaryRY = -1.0f;
                track.primaryGX = -1.0f;
                track.primaryGY = -1.0f;
                track.primaryBX = -1.0f;
                track.primaryBY = -1.0f;
                track.whitePointX = -1.0f;
                track.whitePointY = -1.0f;
                track.maxMasteringLuminance = -1.0f;
                track.minMasteringLuminance = -1.0f;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.flagDefault = true;
                track.language = "eng";
                extractor.currentTrack = track;
                return;
            // Re-arms the guard that lets parseIntegerElement keep only the first position (id
            // 241) seen after this element.
            case 187:
                extractor.cuePositionSeen = false;
                return;
            // Resets the seek entry so a new id and position pair can be gathered by parseElement
            // (21419) and parseIntegerElement (21420).
            case 19899:
                extractor.seekEntryId = -1;
                extractor.seekEntryPosition = -1L;
                return;
            // These two cases require an open track entry, which checkInTrackEntry verifies before
            // the flag is set.
            case 20533:
                extractor.checkInTrackEntry(20533);
                extractor.currentTrack.hasContentEncryption = true;
                return;
            case 21968:
                extractor.checkInTrackEntry(21968);
                extractor.currentTrack.hasColorInfo = true;
                return;
            // Allows this element once: a second occurrence at another position throws. Repeating
            // the same position passes, so re-reading after a seek is tolerated.
            case 408125543:
                long segmentPosition = extractor.segmentContentPosition;
                if (segmentPosition != -1 && segmentPosition != contentPosition) {
                    throw MediaParseException.create("Multiple Segment elements not supported", null);
                }
                extractor.segmentContentPosition = contentPosition;
                extractor.segmentContentSize = contentSize;
                return;
            // Starts new cue lists with room for 5 entries; case 179 and case 241 in
            // parseIntegerElement append to them.
            case 475249515:
                extractor.cueTimesUs = new LongList(5);
                extractor.cueClusterPositions = new LongList(5);
                return;
            // Sends a seek map at most once. When seeking to the cues is enabled and their
            // position is known, it only sets seekForCues and leaves the map for later; otherwise
            // it reports an unseekable map carrying the known duration.
            case 524531317:
                if (extractor.seekMapSent) {
                    return;
                }
                if (extractor.seekForCuesEnabled) {
                    long cuesPosition = extractor.cuesContentPosition;
                    if (cuesPosition != -1) {
                        extractor.seekForCues = true;
                        return;
                    }
                }
                extractor.output.seekMap(new UnseekableMap(extractor.durationUs));
                extractor.seekMapSent = true;
                return;
            default:
                return;
        }
    }

    /**
     * Builds the request path from the method's full name and sends headers through the stream's
     * transport state. A non-null payload switches the stream to GET and appends the encoded
     * payload as the query. For example, method "svc/Call" with a payload gives "/svc/Call?"
     * followed by the encoded text.
     */
    public void sendRequest(CallMetadata metadata, byte[] payload) {
        TaskTracer.startTask();
        try {
            String path = "/" + ((ClientStream) TaggedCallbackHolder.this.target).method.fullName;
            if (payload != null) {
                ((ClientStream) TaggedCallbackHolder.this.target).useGet = true;
                path = path + "?" + TextEncoding.instance.encode(payload);
            }
            // Headers are sent while holding the transport state's lock, so they cannot interleave
            // with other users of that state.
            synchronized (((ClientStream) TaggedCallbackHolder.this.target).state.lock) {
                TransportState.sendHeaders(((ClientStream) TaggedCallbackHolder.this.target).state, metadata, path);
            }
        } catch (Throwable error) {
            try {
                TaskTracer.impl.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        TaskTracer.impl.getClass();
    }

    /**
     * Records the install referrer once the referrer service connects. Result 0 reads and
     * conditionally stores the referrer, result 2 only marks it updated, and other codes change
     * nothing; the connection is then ended. Any throwable goes to CrashShield instead of
     * propagating.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // When CrashShield reports this callback as disabled, nothing runs and the client
        // connection is left as it is.
        if (CrashShield.isDisabled(this)) {
            return;
        }

        InstallReferrerClient referrerClient = (InstallReferrerClient) this.target;
        try {
            if (responseCode == 0) {
                ReferrerDetails details = null;
                try {
                    details = referrerClient.getInstallReferrer();
                } catch (RemoteException ignored) {
                    // If fetching the details fails, the method returns before marking the
                    // referrer updated or ending the connection.
                    return;
                }

                String referrer = details.getInstallReferrer();
                // The referrer is stored only when it is non-null and mentions "fb" or "facebook";
                // the updated flag is set in the next step either way.
                if (referrer != null && (TextSearch.contains(referrer, "fb", false) || TextSearch.contains(referrer, "facebook", false))) {
                    String cachedValue = l_2.c;
                    u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrer).apply();
                }
                u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            } else if (responseCode == 2) {
                u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            }
            try {
                referrerClient.endConnection();
            } catch (Exception ignored) {
            }

        } catch (Throwable error) {
            CrashShield.handleThrowable(this, error);
        }
    }

    /**
     * Sorts the given list in place with the comparator held in target and returns the same list
     * object, not a copy.
     */
    @Override
    public Object apply(Object list) {
        Collections.sort((List) list, (Comparator) this.target);
        return list;
    }

    /**
     * Unpacks the DependencySet held in target and builds the adapter. The constructor takes the
     * four value sources first, then the two stages, then the request handle, which is not the
     * order the fields are read in.
     */
    @Override
    public Object buildResult() {
        DependencySet deps = (DependencySet) target;
        ValueSource firstSource = (ValueSource) deps.firstSource;
        TaskStage firstStage = (TaskStage) deps.firstStage;
        TaskStage secondStage = (TaskStage) deps.secondStage;
        ValueSource secondSource = (ValueSource) deps.secondSource;
        ValueSource thirdSource = (ValueSource) deps.thirdSource;
        ValueSource fourthSource = (ValueSource) deps.fourthSource;
        RequestHandle requestHandle = (RequestHandle) deps.requestHandle;
        return new AIFaceswapAdapter(firstSource, secondSource, thirdSource, fourthSource, firstStage, secondStage, requestHandle);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * Adds one header to the multimap owned by the inner holder. Name and value are trimmed and
     * the name normalized. Values for an existing name are appended in arrival order, so a
     * repeated name keeps every value.
     */
    public void addHeader(String name, String value) {
        String headerName = RtspHeaderSet.normalizeName(name.trim());
        String headerValue = value.trim();
        // For a kind-1 holder, target is the kind-15 holder built in the constructor, and its own
        // target is the HeaderMultimap.
        TaggedCallbackHolder builder = (TaggedCallbackHolder) target;
        EntryChecks.checkNotNull(headerName, headerValue);
        HeaderMultimap headers = (HeaderMultimap) builder.target;
        Collection collection = headers.get(headerName);
        // The first value for a name creates that name's list; later values reuse it.
        if (collection == null) {
            collection = new ArrayList<>();
            headers.put(headerName, collection);
        }
        collection.add(headerValue);
    }

    /**
     * Shows the opacity bar and sets it to the sticker's current opacity.
     */
    @Override
    public void showProgress(Sticker sticker) {
        EditImageActivity editImageActivity = (EditImageActivity) this.target;
        editImageActivity.opacitySeekBar.setVisibility(View.VISIBLE);
        editImageActivity.opacitySeekBar.setProgress(sticker.getOpacity());
    }

    /**
     * Parses raw "Name: value" lines into headers. The split allows at most one space after the
     * first colon, and the limit of 2 keeps later colons in the value: "Session: ab:cd" gives
     * "Session" and "ab:cd". Lines without a colon are skipped.
     */
    public void addHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String line = (String) list.get(i);
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    @Override
    public void onScaleChanged(float x, float y) {
    }

    /**
     * A single cue list is active for all non-negative times; negative times get an empty list.
     */
    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? (List) this.target : Collections.emptyList();
    }

    /**
     * Only one event time exists, at 0, so any index other than 0 fails the argument check.
     */
    @Override
    public long getEventTime(int index) {
        Preconditions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Before time 0 the next event is index 0; from 0 on there is none, signalled by -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public void hideMessage() {
        ((EditImageActivity) this.target).opacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onSizeChanged(float x, float y) {
    }

    /**
     * Accepts only format 15 and encodes it with the EAN writer in target. A leading "0" is added
     * first: "12345678901" becomes "012345678901", which is then encoded as format 8.
     */
    @Override
    public BitGrid encodeUpcA(String contents, int format, EnumMap hints) {
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(ToStringHelper.formatName(format)));
        }
        String padded = "0".concat(String.valueOf(contents));
        return ((EanWriter) this.target).encode(padded, 8, hints);
    }

    /**
     * A failed time-sync load is logged, the source is told time sync finished with true, and no
     * retry is asked for.
     */
    @Override
    public RetryAction onLoadError(LoadTask task, IOException error, int errorCount) {
        DashSource source = ((TimeSyncCallback) this.target).source;
        source.getClass();
        Preconditions.logWarning("DashMediaSource", "Failed to resolve time offset.", error);
        source.finishTimeSync(true);
        return TaskLoader.NO_RETRY;
    }

    /**
     * Reads the payload of a binary element into the extractor's state. Ids 161 and 163 are block
     * payloads and go through a resumable state machine; the other known ids copy or skip bytes
     * for the current track or seek entry. Any other id throws.
     */
    public void parseElement(int id, int size, MediaInput input) throws IOException {
        MkvExtractor extractor = (MkvExtractor) this.target;
        SparseArray tracks = extractor.tracks;

        if (id != 161 && id != 163) {
            // Block additional data is read only while a block's samples are pending (state 2). It
            // is kept only for a VP9 track with additional id 4; otherwise the bytes are skipped.
            if (id == 165) {
                if (extractor.blockState != 2) {
                    return;
                }
                MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
                if (extractor.blockAdditionalId != 4 || !"V_VP9".equals(track.codecId)) {
                    input.skipFully(size);
                    return;
                }
                ByteScanner additionalData = extractor.blockAdditionalData;
                additionalData.reset(size);
                input.readFully(additionalData.data, 0, size, false);
                return;
            }
            // The cases below run in order 30322, 25506, 21419, 18402, 16981, 16877: projection
            // data, codec private data, seek id, encryption key id, stripped sample bytes, and the
            // config that depends on the add-id type.
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw MediaParseException.create("Unexpected id: ".concat(String.valueOf(id)), null);
                                }
                                extractor.checkInTrackEntry(id);
                                input.readFully(extractor.currentTrack.projectionData = new byte[size], 0, size, false);
                                return;
                            }
                            extractor.checkInTrackEntry(id);
                            input.readFully(extractor.currentTrack.codecPrivate = new byte[size], 0, size, false);
                            return;
                        }
                        // Right-aligns the id bytes in a zeroed 4-byte buffer and reads them as an
                        // unsigned int. With size 2 and bytes 0x12 0x34, the result is 0x00001234.
                        // Size must be at most 4, so that 4 - size is a valid offset.
                        ByteScanner idBytes = extractor.seekEntryIdBytes;
                        Arrays.fill(idBytes.data, (byte) 0);
                        input.readFully(idBytes.data, 4 - size, size, false);
                        idBytes.setPosition(0);
                        extractor.seekEntryId = (int) idBytes.readUnsignedInt();
                        return;
                    }
                    // The key id is read before the track-entry check; the crypto info is then
                    // built with mode 1 and the two zero counts.
                    byte[] keyId = new byte[size];
                    input.readFully(keyId, 0, size, false);
                    extractor.checkInTrackEntry(id);
                    extractor.currentTrack.cryptoInfo = new CryptoInfo(1, keyId, 0, 0);
                    return;
                }
                extractor.checkInTrackEntry(id);
                input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[size], 0, size, false);
                return;
            }
            extractor.checkInTrackEntry(id);
            MkvTrack currentTrack = extractor.currentTrack;
            int addIdType = currentTrack.blockAddIdType;
            // Only the two listed add-id types keep their bytes; any other type skips the element,
            // so size bytes are always consumed.
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(size);
                return;
            }
            input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[size], 0, size, false);
            return;
        }

        // Bytes 0-2 of scratch hold the block's timecode and flags; byte 3 holds the lace count
        // when lacing is used. Lace sizes therefore start at offset 4.
        int offset = 4;

        // State 0 reads the track number, state 1 reads the header and lace sizes, state 2 writes
        // samples. A call that stops partway resumes from the stored state.
        int state = extractor.blockState;
        ByteScanner scratch = extractor.scratch;
        if (state == 0) {
            EbmlVarintReader varintReader = extractor.varintReader;
            extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
            extractor.blockTrackNumberLength = varintReader.lastLength;
            extractor.blockDurationUs = -9223372036854775807L;
            extractor.blockState = 1;
            scratch.reset(0);
        }
        // Blocks for unknown track numbers are skipped whole and the state returns to 0.
        MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
        if (track == null) {
            input.skipFully(size - extractor.blockTrackNumberLength);
            extractor.blockState = 0;
            return;
        }
        track.output.getClass();
        // Bits 1-2 of the flags byte select the lacing mode, giving values 0 to 3.
        if (extractor.blockState == 1) {
            extractor.readScratch(input, 3);
            // Lacing mode from the block flags
            int lacing = (scratch.data[2] & 6) >> 1;
            // Without lacing there is one sample: the element size minus the track-number bytes
            // and the 3 header bytes. Size 1004 with a 1-byte track number gives 1000.
            if (lacing == 0) {
                extractor.blockSampleCount = 1;
                int[] sizes = extractor.blockSampleSizes;
                if (sizes == null) {
                    sizes = new int[1];
                } else if (sizes.length < 1) {
                    sizes = new int[Math.max(sizes.length * 2, 1)];
                }
                extractor.blockSampleSizes = sizes;
                // The sizes array is reused across blocks and grown to at least twice its length
                // when too small, which saves an allocation per block.
                sizes[0] = (size - extractor.blockTrackNumberLength) - 3;
            } else {
                extractor.readScratch(input, 4);
                // The stored count is one less than the number of laces, so byte 3 equal to 3
                // means 4 samples.
                int sampleCount = (scratch.data[3] & 255) + 1;
                extractor.blockSampleCount = sampleCount;
                int[] sizes = extractor.blockSampleSizes;

                sizes = sizes == null ? new int[sampleCount] : sizes;
                if (sizes.length < sampleCount) {
                    sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                }
                extractor.blockSampleSizes = sizes;
                if (lacing != 2) {
                    if (lacing == 1) {
                        // Xiph lacing
                        int total = 0;
                        // Each of the first count-1 sizes is the sum of bytes read until one below
                        // 255, so bytes 255 and 44 give 299. The last sample takes whatever
                        // payload bytes remain.
                        for (int i = 0; i < extractor.blockSampleCount - 1; i++) {
                            extractor.blockSampleSizes[i] = 0;
                            int part;
                            do {
                                int next = offset + 1;
                                extractor.readScratch(input, next);
                                part = scratch.data[offset] & 255;
                                extractor.blockSampleSizes[i] += part;
                                offset = next;
                            } while (part == 255);
                            total += extractor.blockSampleSizes[i];
                        }
                        extractor.blockSampleSizes[extractor.blockSampleCount - 1] = ((size - extractor.blockTrackNumberLength) - offset) - total;
                    } else {
                        if (lacing != 3) {
                            throw MediaParseException.create("Unexpected lacing value: ".concat(String.valueOf(lacing)), null);
                        }
                        // EBML lacing
                        int total = 0;
                        // The first size is a plain varint; each later one is a signed difference
                        // from the previous size. The last sample takes the remaining bytes.
                        for (int i = 0; i < extractor.blockSampleCount - 1; i++) {
                            extractor.blockSampleSizes[i] = 0;
                            int next = offset + 1;
                            extractor.readScratch(input, next);
                            // A zero first byte has no length marker bit, so the varint cannot be
                            // decoded.
                            if (scratch.data[offset] == 0) {
                                throw MediaParseException.create("No valid varint length mask found", null);
                            }
                            // Counts the leading zero bits to find the extra length bytes; the
                            // marker bit is masked off before the remaining bytes are appended.
                            int lengthBits = 0;
                            long value;
                            while (true) {
                                if (lengthBits >= 8) {
                                    value = 0L;
                                    offset = next;
                                    break;
                                }
                                int mask = 1 << (7 - lengthBits);
                                if ((scratch.data[offset] & mask) == 0) {
                                    lengthBits++;
                                    continue;
                                }
                                int end = next + lengthBits;
                                extractor.readScratch(input, end);
                                value = scratch.data[offset] & 255 & ~mask;
                                for (; next < end; next++) {
                                    value = (value << 8) | (scratch.data[next] & 255);
                                }
                                // Later sizes are biased to be signed: with no extra bytes the
                                // bias is 2^6 - 1 = 63, so the byte 0x85 gives 5 - 63 = -58.
                                if (i > 0) {
                                    value -= (1L << (lengthBits * 7 + 6)) - 1L;
                                }
                                offset = end;
                                break;
                            }
                            // The value is checked against the int range before the cast, so an
                            // oversized varint cannot wrap into a wrong size.
                            if (value < -2147483648L || value > 2147483647L) {
                                throw MediaParseException.create("EBML lacing sample size out of range.", null);
                            }
                            int sampleSize = (int) value;
                            int[] sampleSizes = extractor.blockSampleSizes;
                            if (i != 0) {
                                sampleSize += sampleSizes[i - 1];
                            }
                            sampleSizes[i] = sampleSize;
                            total += sampleSize;
                        }
                        extractor.blockSampleSizes[extractor.blockSampleCount - 1] = ((size - extractor.blockTrackNumberLength) - offset) - total;
                    }
                } else {
                    // Fixed-size lacing
                    int laceSize = (size - extractor.blockTrackNumberLength) - 4;
                    // Fixed lacing splits the payload after the 4 header bytes equally: size 1001
                    // with a 1-byte track number and 4 laces gives 996 / 4 = 249 each.
                    int count = extractor.blockSampleCount;
                    Arrays.fill(sizes, 0, count, laceSize / count);
                }
            }
            byte[] header = scratch.data;
            // The timecode is a signed 16-bit value relative to the cluster, because header[0]
            // keeps its sign when shifted. Bytes 0xFF 0xF6 give -10 before conversion to
            // microseconds.
            int timecode = (header[1] & 255) | (header[0] << 8);
            long clusterTimeUs = extractor.clusterTimecodeUs;
            extractor.blockTimeUs = extractor.toTimeUs(timecode) + clusterTimeUs;
            // Flag 1 is set for tracks of type 2, or for an id-163 block whose top flag bit is
            // set; otherwise it is 0.
            extractor.blockFlags = (track.type == 2 || (id == 163 && (scratch.data[2] & 128) == 128)) ? 1 : 0;
            extractor.blockState = 2;
            extractor.blockSampleIndex = 0;
        }
        // Id 163 writes and commits every sample now and then returns to state 0. Sample i is
        // timed at blockTimeUs + i * defaultSampleDurationNs / 1000, so at 20,000,000 ns the third
        // sample (i = 2) lands 40,000 us after the block.
        if (id == 163) {
            while (true) {
                int index = extractor.blockSampleIndex;
                if (index >= extractor.blockSampleCount) {
                    break;
                }
                int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index], false);
                long blockTimeUs = extractor.blockTimeUs;
                extractor.commitSample(track, ((extractor.blockSampleIndex * track.defaultSampleDurationNs) / 1000) + blockTimeUs, extractor.blockFlags, written, 0);
                extractor.blockSampleIndex++;
            }
            extractor.blockState = 0;
            return;
        }

        // Other block ids only write the data and store the written sizes. The state stays at 2,
        // which is what lets a following id-165 element be read.
        while (true) {
            int index = extractor.blockSampleIndex;
            if (index >= extractor.blockSampleCount) {
                return;
            }
            int[] sampleSizes = extractor.blockSampleSizes;
            sampleSizes[index] = extractor.writeSampleData(input, track, sampleSizes[index], true);
            extractor.blockSampleIndex++;
        }
    }

    /**
     * A completed time-sync load counts only if the shared time offset has been initialized. The
     * flag is read under its lock; when it is not set, the same failure path as onLoadError runs,
     * with a wrapped ConcurrentModificationException.
     */
    @Override
    public void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs) {
        TimeSyncCallback callback = (TimeSyncCallback) this.target;
        boolean initialized;
        synchronized (Preconditions.timeLock) {
            initialized = Preconditions.timeInitialized;
        }

        if (!initialized) {
            IOException error = new IOException(new ConcurrentModificationException());
            DashSource source = callback.source;
            source.getClass();
            Preconditions.logWarning("DashMediaSource", "Failed to resolve time offset.", error);
            source.finishTimeSync(true);
            return;
        }
        callback.onSynced();
    }

    @Override
    public void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public void onReady() {
    }

    // The rewarded ad started. Kinds 25 and 27 ignore this call. Every other kind cancels and
    // closes the subscription screen.
    @Override
    public void onStart() {
        switch (this.kind) {
            case 25:
            case 27:
                return;
            default:
                NewSubscriptionActivity originActivity = (NewSubscriptionActivity) this.target;
                originActivity.setResult(Activity.RESULT_CANCELED);
                originActivity.finish();
                return;
        }
    }

    // The rewarded ad paid out.
    @Override
    public void onDismiss() {
        // Kind 25 starts image generation in the adapter's activity. Kind 27 sets rewardGranted
        // before saveImage is called, so the flag is already true while the save runs.
        switch (this.kind) {
            case 25:
                AiImageGeneratorActivity.generateImage(((ItemListAdapter) this.target).activity);
                return;
            case 27:
                ImageResultActivity resultActivity = ((RewardSaveClickListener) this.target).activity;
                resultActivity.rewardGranted = true;
                resultActivity.saveImage();
                return;
            default:
                NewSubscriptionActivity originActivity = (NewSubscriptionActivity) this.target;
                originActivity.setResult(Activity.RESULT_CANCELED);
                originActivity.finish();
                return;
        }
    }

    /**
     * Each forwarding callback below first checks VungleInterstitialAdapter.j(adapter) for null,
     * so calls arriving when it returns null are dropped.
     */
    @Override
    public void onAdClicked(v_2 baseAd) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.target;

        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter);
        }
    }

    @Override
    public void onAdEnd(v_2 baseAd) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.target;

        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClosed(adapter);
        }
    }

    /**
     * Converts the SDK error to an AdError, logs it, and forwards the failure with that same
     * AdError.
     */
    @Override
    public void onAdFailedToLoad(v_2 baseAd, C0_2 vungleError) {
        AdError adError = VungleMediationAdapter.getAdError(vungleError);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.target;

        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError);
        }
    }

    /**
     * A play failure is only logged; nothing is forwarded.
     */
    @Override
    public void onAdFailedToPlay(v_2 baseAd, C0_2 vungleError) {
        AdError adError = VungleMediationAdapter.getAdError(vungleError);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onAdImpression(v_2 baseAd) {
    }

    @Override
    public void onAdLeftApplication(v_2 baseAd) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.target;

        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter);
        }
    }

    @Override
    public void onAdLoaded(v_2 baseAd) {
    }

    @Override
    public void onAdStart(v_2 baseAd) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter);
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
    }

    /**
     * Builds one pager page per downloaded category, with its code and its items shuffled in
     * place. It then attaches the tabs and marks the categories loaded. A null body, such as from
     * a failed response, leaves the activity untouched.
     */
    @Override
    public void onResponse(Call call, Response response) {
        List categories = (List) response.body();
        if (categories == null) {
            return;
        }
        ImageResultActivity activity = (ImageResultActivity) this.target;
        // The list is stored on the activity first, and the loop reads it back from there.
        activity.faceswapCategories = categories;

        for (int i = 0; i < activity.faceswapCategories.size(); i++) {
            ArrayList<AIFaceswapModel> items = ((AIFaceswapCategoryModel) activity.faceswapCategories.get(i)).getItems();
            CategoryPage page = new CategoryPage();
            String code = ((AIFaceswapCategoryModel) activity.faceswapCategories.get(i)).getCode();
            Collections.shuffle(items);
            page.items = items;
            page.code = code;
            activity.categoryPagerAdapter.pages.add(page);
        }
        activity.viewPager.setAdapter(activity.categoryPagerAdapter);
        // The tab mediator is attached only after the adapter is set on the pager, so tabs are
        // built from the filled adapter.
        new TabMediator(activity.tabLayout, activity.viewPager, new MultiCallbackAdapter(this, 2)).attach();
        activity.categoriesLoaded = true;
        String selectedCode = activity.selectedCode;
        // Selecting the pending category code is deferred by 100 ms through a new Handler, after
        // the pager and tabs are set up.
        new Handler().postDelayed(new DeferredAction(17, activity, selectedCode), 100L);
    }

    @Override
    public void hideProgress() {
        ((EditImageActivity) this.target).opacitySeekBar.setVisibility(View.GONE);
    }

    /**
     * Copies the bottom, left and right insets into the bar, reapplies its margins, and returns
     * the insets unchanged, so they are not consumed.
     */
    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        int bottomInset = insets.getBottomInset();
        TransientBar bar = (TransientBar) this.target;
        bar.extraBottomInset = bottomInset;
        bar.extraLeftInset = insets.getLeftInset();
        bar.extraRightInset = insets.getRightInset();
        bar.updateMargins();
        return insets;
    }

    /**
     * Forwards the bundle to the logger in target with origin "clx" and event name "_ae".
     */
    @Override
    public void logEvent(Bundle bundle) {
        ((EventLogger) this.target).logEvent("clx", "_ae", bundle);
    }

    /**
     * Only text stickers open the editor. The sticker is hidden and deselected, and a dialog is
     * shown with the sticker's style. The activity keeps the dialog, and the listener is set after
     * showing.
     */
    @Override
    public void openTextEditor(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            sticker.visible = false;
            EditImageActivity activity = (EditImageActivity) this.target;
            activity.stickerView.setHandlingSticker(null);
            TextStyleSettings styleSettings = ((TextSticker) sticker).styleSettings;
            TextEditorDialogFragment textEditorDialogFragment = new TextEditorDialogFragment();
            textEditorDialogFragment.style = styleSettings;
            textEditorDialogFragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
            activity.textEditorDialog = textEditorDialogFragment;
            textEditorDialogFragment.listener = new MultiCallbackAdapter(this, 0);
        }
    }

    /**
     * Runs after app settings arrive. Null settings log a warning and return a completed task
     * without sending. Otherwise cached reports are prepared and then sent on the background
     * executor, and reportsSent is completed; both paths return a completed null task.
     */
    @Override
    public Task then(Object settings) {
        AppSettings appSettings = (AppSettings) settings;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        ControllerRef controllerRef = (ControllerRef) this.target;
        CrashController.prepareCachedReports((CrashController) controllerRef.controller);
        CrashController controller = (CrashController) controllerRef.controller;
        controller.reportSender.sendReports(null, controller.backgroundWorker.executor);
        controller.reportsSent.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Gives a new header set built from this holder, for reading back the collected headers.
     */
    public RtspHeaderSet newRequestBuilder() {
        return new RtspHeaderSet(this);
    }

    /**
     * A null target view is allowed and does nothing; otherwise the soft keyboard is hidden for
     * that view's window.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Text stickers get a red border and are redrawn. Every selected sticker, text or not, shows
     * the opacity bar at its current opacity.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        boolean isText = sticker instanceof TextSticker;
        EditImageActivity activity = (EditImageActivity) this.target;
        if (isText) {
            ((TextSticker) sticker).borderColor = Color.RED;
            activity.stickerView.refreshSticker(sticker);
            activity.stickerView.invalidate();
        }
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.opacitySeekBar.setProgress(sticker.getOpacity());
    }

    /**
     * Applies one unsigned-integer element to the extractor. Track fields need an open track entry
     * and cue values need open cues, both checked first. Some ids are header checks that throw
     * when a value is not supported; unknown ids are ignored.
     */
    public void parseIntegerElement(int id, long value) throws MediaParseException {
        MkvExtractor extractor = (MkvExtractor) this.target;
        switch (id) {
            case 131:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.flagDefault = value == 1;
                return;
            // Block duration, cluster time and cue times all pass through toTimeUs, which uses the
            // timecode scale set by id 2807729.
            case 155:
                extractor.blockDurationUs = extractor.toTimeUs(value);
                return;
            case 159:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                extractor.checkInCues(id);
                extractor.cueTimesUs.add(extractor.toTimeUs(value));
                return;
            case 186:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                extractor.clusterTimecodeUs = extractor.toTimeUs(value);
                return;
            case 238:
                extractor.blockAdditionalId = (int) value;
                return;
            // Only the first position after id 187 resets the guard is recorded, so each cue time
            // keeps one matching position.
            case 241:
                if (!extractor.cuePositionSeen) {
                    extractor.checkInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.cuePositionSeen = true;
                    return;
                }
                return;
            case 251:
                extractor.hasReferenceBlock = true;
                return;
            case 16871:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            // These checks reject streams whose compression, EBML or doc-type read version,
            // encryption algorithm, cipher mode, or encoding order and scope differ from the
            // single accepted value or range.
            case 16980:
                if (value != 3) {
                    throw MediaParseException.create("ContentCompAlgo " + value + " not supported", null);
                }
                return;

            case 17143:
                if (value != 1) {
                    throw MediaParseException.create("EBMLReadVersion " + value + " not supported", null);
                }
                return;

            case 17029:
                if (value < 1 || value > 2) {
                    throw MediaParseException.create("DocTypeReadVersion " + value + " not supported", null);
                }
                return;

            case 18401:
                if (value != 5) {
                    throw MediaParseException.create("ContentEncAlgo " + value + " not supported", null);
                }
                return;
            case 18408:
                if (value != 1) {
                    throw MediaParseException.create("AESSettingsCipherMode " + value + " not supported", null);
                }
                return;
            case 20529:
                if (value != 0) {
                    throw MediaParseException.create("ContentEncodingOrder " + value + " not supported", null);
                }
                return;
            case 20530:
                if (value != 1) {
                    throw MediaParseException.create("ContentEncodingScope " + value + " not supported", null);
                }
                return;
            case 2352003:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                extractor.timecodeScale = value;
                return;
            // The stored position is relative to the segment content, so it is made absolute:
            // content at 59 with value 4000 gives 4059.
            case 21420:
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21680:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.flagForced = value == 1;
                return;
            case 21998:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.checkInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                extractor.discardPaddingNs = value;
                return;
            // Only projection values 0 to 3 are stored, unchanged; other values leave the -1
            // default.
            case 30321:
                extractor.checkInTrackEntry(id);
                int projection = (int) value;
                if (projection == 0) {
                    extractor.currentTrack.projectionType = 0;
                    return;
                }
                if (projection == 1) {
                    extractor.currentTrack.projectionType = 1;
                    return;
                } else if (projection == 2) {
                    extractor.currentTrack.projectionType = 2;
                    return;
                } else {
                    if (projection != 3) {
                        return;
                    }
                    extractor.currentTrack.projectionType = 3;
                    return;
                }
            // Stereo values are remapped: 0 to 0, 1 to 2, 3 to 1, 15 to 3. Any other value keeps
            // the default.
            case 21432:
                int stereo = (int) value;
                extractor.checkInTrackEntry(id);
                if (stereo == 0) {
                    extractor.currentTrack.stereoMode = 0;
                    return;
                } else if (stereo == 1) {
                    extractor.currentTrack.stereoMode = 2;
                    return;
                } else if (stereo == 3) {
                    extractor.currentTrack.stereoMode = 1;
                    return;
                } else {
                    if (stereo != 15) {
                        return;
                    }
                    extractor.currentTrack.stereoMode = 3;
                    return;
                }
            // The remaining colour ids sit in a nested switch. Transfer and space use
            // ColorInfoMapper, and a mapped result of -1 leaves the field unchanged.
            default:
                switch (id) {
                    case 21946:
                        extractor.checkInTrackEntry(id);
                        int colorTransfer = ColorInfoMapper.toColorTransfer((int) value);
                        if (colorTransfer != -1) {
                            extractor.currentTrack.colorTransfer = colorTransfer;
                            return;
                        }
                        return;

                    case 21947:
                        extractor.checkInTrackEntry(id);
                        extractor.currentTrack.hasColorInfo = true;
                        int colorSpace = ColorInfoMapper.toColorSpace((int) value);
                        if (colorSpace != -1) {
                            extractor.currentTrack.colorSpace = colorSpace;
                            return;
                        }
                        return;

                    case 21948:
                        extractor.checkInTrackEntry(id);
                        extractor.currentTrack.maxContentLuminance = (int) value;
                        return;

                    case 21949:
                        extractor.checkInTrackEntry(id);
                        extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    // Range values are swapped: 1 becomes 2 and 2 becomes 1; other values keep the
                    // default.
                    case 21945:
                        extractor.checkInTrackEntry(id);
                        int range = (int) value;
                        if (range == 1) {
                            extractor.currentTrack.colorRange = 2;
                            return;
                        } else if (range != 2) {
                            return;
                        } else {
                            extractor.currentTrack.colorRange = 1;
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
