/*
 * Bundles playback helpers behind one integer kind and an untyped payload. The constructors pick
 * the payload by kind: a reusable Window, a 20-slot ArrayDeque, a new c_2, an identity set, or an
 * object the caller passes in. Each member then casts payload to the single type it needs. The
 * seek and timeline helpers cast this to VideoPlayer, so they only work on subclasses that are
 * one, and they finish in the abstract seekToWindow. readShimmerAttributes fills the c_2 payload
 * from a TypedArray and returns createCopy(), updateListener drives onActivated and onDeactivated
 * from the set's size, and setItems replaces the player's playlist and posts the change to the
 * internal player.
 */
package player.base

import engine.IllegalSeekPositionException
import engine.PlaybackListener
import engine.Playlist
import engine.PlaylistEntry
import engine.PlaylistUpdate
import engine.VideoPlayer
import engine.MediaItem
import engine.MediaItemHolder
import engine.Timeline
import engine.Window

import collect.MediaItems

import android.content.res.TypedArray

import app.support.Util

import api.ApiClient

import com.facebook.shimmer.c_2
import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.onesignal.g1_2
import com.onesignal.l_2

import media.MediaSource
import media.MediaSourceProvider
import media.NativeAdBinder
import media.NativeAdListener
import media.BindingMediaSource

import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Random

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

import source.MediaSourceItem
import source.ShuffleOrder

import util.CharTable

import queue.PlaylistItem

abstract class PlaybackState : PlaybackSource, PlaybackListener, MediaSourceProvider {
    /**
     * Chooses what payload holds. Each member below casts payload to one fixed type, so calling a
     * member meant for a different kind fails with ClassCastException.
     */
    val kind: Int
    val payload: Any

    /**
     * Kind 2 gives a Window that the timeline getters and seekToOffset reuse as scratch, and kind
     * 5 gives a deque for freeFromPool. Kind 6 gives a fresh c_2 for the shimmer members. Every
     * other kind gives an identity-keyed set for updateListener, so listeners are matched by
     * reference, not by equals.
     */
    constructor(kindId: Int) {
        kind = kindId

        payload = when (kind) {
            2 -> Window()
            5 -> {
                // Reading the table makes sure CharTable is initialized first
                CharTable.chars
                ArrayDeque<Any>(20)
            }
            6 -> com.facebook.shimmer.c_2()
            else -> Collections.newSetFromMap<Any>(IdentityHashMap<Any, Boolean>())
        }
    }

    constructor(client: l_2) : super() {
        kind = 4
        payload = client
    }

    /**
     * Stores the given object as payload unchanged, so the caller must make it match the kind.
     * toString's kind 0 branch, for example, expects a List here, and createMediaSource expects a
     * NativeAdBinder.
     */
    constructor(drawable: Any, kindId: Int) {
        kind = kindId
        payload = drawable
    }

    /**
     * Recomputes the arrays b and a of the c_2 payload from its other fields, then returns the
     * same object. Every read of this property therefore refreshes those arrays in place.
     */
    val shimmerLayout: c_2
        get() {
            val shimmer = payload as c_2

            val boundsAnim = shimmer.f
            val pieTuples = shimmer.b
            // When f is 1, b becomes [d, d, e, e]. Any other f gives the symmetric [e, d, d, e],
            // with d in the two middle slots.
            if (boundsAnim != 1) {
                pieTuples[0] = shimmer.e
                pieTuples[2] = shimmer.d
                pieTuples[1] = shimmer.d
                pieTuples[3] = shimmer.e
            } else {
                pieTuples[0] = shimmer.d
                pieTuples[1] = shimmer.d
                pieTuples[2] = shimmer.e
                pieTuples[3] = shimmer.e
            }
            val maskTuples = shimmer.a
            // For any f other than 1, the four stops sit symmetrically around 0.5 and are clamped
            // to [0, 1]. With k = 0.5 and l = 0.2 they come out as 0.15, 0.2495, 0.7505 and 0.85.
            // The 0.001 keeps the two inner stops apart even when k is 0 (0.4995 and 0.5005).
            if (boundsAnim != 1) {
                val outerAngle: Float = shimmer.l
                val middleAngle: Float = shimmer.k
                maskTuples[0] = Math.max((1.0f - middleAngle - outerAngle) / 2.0f, 0.0f)
                maskTuples[1] = Math.max((1.0f - middleAngle - 0.001f) / 2.0f, 0.0f)
                maskTuples[2] = Math.min((middleAngle + 1.0f + 0.001f) / 2.0f, 1.0f)
                maskTuples[3] = Math.min((middleAngle + 1.0f + outerAngle) / 2.0f, 1.0f)
            } else {
                // For f equal to 1 the stops rise from 0. With k = 0.5 and l = 0.2 they are 0,
                // 0.5, 0.7 and 1, and any sum above 1 is capped at 1.
                maskTuples[0] = 0.0f
                maskTuples[1] = Math.min(shimmer.k, 1.0f)
                maskTuples[2] = Math.min(shimmer.k + shimmer.l, 1.0f)
                maskTuples[3] = 1.0f
            }

            return shimmer
        }

    /**
     * Only kind 0 has a custom form. It expects a List payload and prints "values=[...]", or
     * nothing at all when the list is empty. Every other kind uses the inherited toString.
     */
    override fun toString(): String
    {
        when (kind)
        {
            0 ->
            {
                val buffer = StringBuilder()
                val values = payload as List<*>
                if (!values.isEmpty())
                {
                    buffer.append("values=")
                    buffer.append(Arrays.toString(values.toTypedArray()))
                }
                return buffer.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Wraps the payload, which must be a NativeAdBinder, in a new BindingMediaSource with the
     * fixed second argument 2.
     */
    override fun createMediaSource(listener: NativeAdListener): MediaSource {
        return BindingMediaSource(payload as NativeAdBinder, 2)
    }

    /**
     * Each attribute index is applied only if the array holds a value for it, with the field's
     * current value as the fallback, so absent attributes leave the c_2 payload untouched. A
     * negative duration, repeat delay, dropoff, size, intensity or ratio throws
     * IllegalArgumentException. By then the earlier indices have already been written, so a
     * failure can leave the payload partly updated.
     */
    fun readShimmerAttributes(array: TypedArray): PlaybackState
    {
        if (array.hasValue(3)) {
            (payload as c_2).n = array.getBoolean(
                3,
                (payload as c_2).n
            )
        }
        if (array.hasValue(0)) {
            (payload as c_2).o = array.getBoolean(
                0,
                (payload as c_2).o
            )
        }
        // Replaces only the top byte of e. The float is clamped to [0, 1] and scaled to 0..255,
        // while the low 24 bits are kept. For example, 0.3 gives 76 (0x4C), which turns 0xFF112233
        // into 0x4C112233.
        if (array.hasValue(1)) {
            val rgbMask = (payload as c_2).e and 0xffffff
            val attrFactor = min(
                max(
                    array.getFloat(
                        1,
                        0.3f
                    ),
                    0.0f
                ), 1.0f
            )
            val alphaMask = (attrFactor * 255.0f).toInt()
            (payload as c_2).e = rgbMask or (alphaMask shl 24)
        }
        // Applies the same alpha rewrite to d, with 1.0 as the fallback float instead of 0.3.
        if (array.hasValue(11)) {
            val rgbMask = (payload as c_2).d and 0xffffff
            val attrFactor = min(
                max(
                    array.getFloat(
                        11,
                        1.0f
                    ),
                    0.0f
                ), 1.0f
            )
            val alphaMask = (attrFactor * 255.0f).toInt()
            (payload as c_2).d = rgbMask or (alphaMask shl 24)
        }
        // The int read is widened to Long before the sign check. The current s is narrowed to Int
        // only to serve as the fallback.
        if (array.hasValue(7)) {
            val duration =
                array.getInt(7, (payload as c_2).s.toInt())
                    .toLong()
            if (duration < 0L) {
                throw IllegalArgumentException("Given a negative duration: $duration")
            }
            (payload as c_2).s = duration
        }
        if (array.hasValue(14)) {
            (payload as c_2).q = array.getInt(
                14,
                (payload as c_2).q
            )
        }
        if (array.hasValue(15)) {
            val duration =
                array.getInt(15, (payload as c_2).t.toInt())
                    .toLong()
            if (duration < 0L) {
                throw IllegalArgumentException("Given a negative repeat delay: $duration")
            }
            (payload as c_2).t = duration
        }
        if (array.hasValue(16)) {
            (payload as c_2).r = array.getInt(
                16,
                (payload as c_2).r
            )
        }
        // Values 1 to 3 are kept as they are. Any other int, whether negative or above 3,
        // collapses to 0.
        if (array.hasValue(5)) {
            when (array.getInt(
                5,
                (payload as c_2).c
            )) {
                1 -> (payload as c_2).c =
                    1
                2 -> (payload as c_2).c =
                    2
                3 -> (payload as c_2).c =
                    3
                else -> (payload as c_2).c = 0
            }
        }
        // Only 1 survives here. Every other value becomes 0, so whenever this branch runs, f ends
        // up as 0 or 1.
        if (array.hasValue(17)) {
            when (array.getInt(
                17,
                (payload as c_2).f
            )) {
                1 -> (payload as c_2).f =
                    1
                else -> (payload as c_2).f = 0
            }
        }
        if (array.hasValue(6)) {
            val dropoff =
                array.getFloat(6, (payload as c_2).l)
            if (dropoff < 0) {
                throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
            }
            (payload as c_2).l = dropoff
        }
        if (array.hasValue(9)) {
            val shapeWidth =
                array.getDimensionPixelSize(9, (payload as c_2).g)
            if (shapeWidth < 0) {
                throw IllegalArgumentException("Given invalid width: $shapeWidth")
            }
            (payload as c_2).g = shapeWidth
        }
        if (array.hasValue(8)) {
            val shapeHeight =
                array.getDimensionPixelSize(8, (payload as c_2).h)
            if (shapeHeight < 0) {
                throw IllegalArgumentException("Given invalid height: $shapeHeight")
            }
            (payload as c_2).h = shapeHeight
        }
        if (array.hasValue(13)) {
            val intensity =
                array.getFloat(13, (payload as c_2).k)
            if (intensity < 0) {
                throw IllegalArgumentException("Given invalid intensity value: $intensity")
            }
            (payload as c_2).k = intensity
        }
        if (array.hasValue(19)) {
            val widthRatio =
                array.getFloat(19, (payload as c_2).i)
            if (widthRatio < 0) {
                throw IllegalArgumentException("Given invalid width ratio: $widthRatio")
            }
            (payload as c_2).i = widthRatio
        }
        if (array.hasValue(10)) {
            val heightRatio =
                array.getFloat(10, (payload as c_2).j)
            if (heightRatio < 0) {
                throw IllegalArgumentException("Given invalid height ratio: $heightRatio")
            }
            (payload as c_2).j = heightRatio
        }
        // Unlike the other floats, m is stored without a range check, so negative values pass.
        if (array.hasValue(18)) {
            (payload as c_2).m = array.getFloat(
                18,
                (payload as c_2).m
            )
        }

        // The attributes are written into this object's own payload, but the caller receives
        // whatever createCopy builds.
        return createCopy()
    }

    /**
     * Casts this to VideoPlayer and calls prepareState, then reads bit index of the current track
     * selection's flags.
     */
    fun isTrackSelected(index: Int): Boolean
    {
        val player = this as VideoPlayer
        player.prepareState()
        return player.trackSelector.selection.flags.get(index)
    }

    override val items: List<*>
        get() {
            return payload as List<*>
        }

    override val isSingleEmpty: Boolean
        get() {
            val values = payload as List<*>
            // True for an empty list, or for a list holding exactly one PlaylistItem marked as a
            // placeholder. A single non-placeholder item gives false, and that single element must
            // be a PlaylistItem or the cast fails.
            return values.isEmpty() || values.size == 1 && (values[0] as PlaylistItem).isPlaceholder
        }

    fun getRequestHeaders(): Map<*,*>
    {
        return Collections.emptyMap<Any, Any>()
    }

    /**
     * These three getters return false for an empty timeline. Otherwise they fill the shared
     * Window payload with the current window and read one flag, so each call overwrites whatever
     * the previous call left there.
     */
    val isCurrentWindowDynamic: Boolean
        get() {
            val player = this as VideoPlayer
            val timeline: Timeline = player.getCurrentTimeline()
            return (!timeline.isEmpty()
                    && timeline.getWindow(
                player.getCurrentWindowIndex(),
                payload as Window, 0L
            ).isDynamic)
        }

    val isCurrentWindowLive: Boolean
        get() {
            val player = this as VideoPlayer
            val timeline: Timeline = player.getCurrentTimeline()
            return (!timeline.isEmpty()
                    && timeline.getWindow(
                player.getCurrentWindowIndex(),
                payload as Window, 0L
            ).isLive())
        }

    val isCurrentWindowSeekable: Boolean
        get() {
            val player = this as VideoPlayer
            val timeline: Timeline = player.getCurrentTimeline()
            return (!timeline.isEmpty()
                    && timeline.getWindow(
                player.getCurrentWindowIndex(),
                payload as Window, 0L
            ).isSeekable)
        }

    /**
     * Replaces the whole playlist with the given item. The steps run in this order: build the
     * sources, drop every existing entry while rebuilding the shuffle order, and insert the new
     * holders. Then it masks the playback info against the new timeline, posts message 17 to the
     * internal player, and finally passes the new info to updatePlaybackInfoState.
     */
    fun setItems(message: MediaItem) {
        val mediaItems = MediaItems.asList(message)

        with(this as VideoPlayer)
        {
            prepareState()
            val mediaSources: MutableList<MediaSourceItem> = ArrayList()

            // Each listed item becomes one MediaSourceItem; mediaSourceFactory must be non-null or
            // the !! throws.
            for (index in mediaItems.indices)
            {
                mediaSources.add(mediaSourceFactory!!.create(mediaItems[index]))
            }

            prepareState()
            updateTimeline(playbackInfo!!)

            getCurrentPosition()

            // Incremented once per replacement, before the playlist is touched.
            playlistVersion++

            val currentPlaylist: MutableList<PlaylistEntry> = playlist

            if (!currentPlaylist.isEmpty())
            {
                val size = currentPlaylist.size

                // Removes entries from the end so that lower indices stay valid while deleting.
                for (i in size - 1 downTo 0)
                {
                    currentPlaylist.removeAt(i)
                }

                val oldOrder = shuffleOrder
                val order = oldOrder!!.order
                // The rebuilt order drops the removed indices. Entries in [0, size) are skipped,
                // higher ones shift down by size, and negative entries are copied unchanged. With
                // size 2 and order [3, 0, 2, 1], positions 0 and 2 survive and the result is [1,
                // 0].
                val shuffled = IntArray(order.size - size)

                var removedCount = 0

                for (position in order.indices)
                {
                    var index = order[position]

                    if (index >= 0
                        && index < size)
                    {
                        removedCount++
                    }

                    else
                    {
                        // target counts only the entries kept so far, which packs the survivors to
                        // the front of the new array.
                        val target = position - removedCount
                        if (index >= 0)
                        {
                            index -= size
                        }

                        shuffled[target] = index
                    }
                }

                // The new order gets a fresh Random, seeded from the old order's generator.
                shuffleOrder = ShuffleOrder(shuffled, Random(oldOrder.random.nextLong()))
            }

            val holders: MutableList<MediaItemHolder> = ArrayList()

            for (index in 0 until mediaSources.size)
            {
                val holder = MediaItemHolder(mediaSources[index], useLazyPreparation)
                holders.add(holder)
                // Holders are inserted at positions 0 upward, so after the removal above the
                // playlist holds the new sources in their original order.
                currentPlaylist.add(index, PlaylistEntry(holder.sourceInfo, holder.source.timeline))
            }

            // The shuffle order must be grown to include the new holders before the Playlist
            // timeline below is built from it.
            shuffleOrder = shuffleOrder!!.cloneAndInsert(holders.size)

            val newTimeline = Playlist(currentPlaylist, shuffleOrder!!)
            val isEmpty = newTimeline.isEmpty()
            val windowCount = newTimeline.windowCount
            // The start index is unset (-1) here
            if (!isEmpty && -1 >= windowCount)
            {
                throw IllegalSeekPositionException()
            }

            // getFirstWindowIndex is asked with the current shuffle flag. The requested position
            // passed on is -9223372036854775807L, which is Long.MIN_VALUE + 1.
            val windowIndex = newTimeline.getFirstWindowIndex(shuffleModeEnabled)
            val maskedInfo = getStartWindowIndex(
                playbackInfo!!,
                newTimeline, getPeriodPositionUs(
                    newTimeline,
                    windowIndex,
                    -9223372036854775807L
                )
            )

            var position = maskedInfo.playbackState
            // A state of 1 is kept. Otherwise, when a start window exists, the state becomes 2 if
            // that window lies inside a non-empty timeline, and 4 if it does not. With windowIndex
            // 0 and three windows, the state is 2.
            if (windowIndex != -1 && position != 1)
            {
                position = if (!newTimeline.isEmpty() && windowIndex < windowCount) 2 else 4
            }

            val modifiedInfo = maskedInfo.copyWithPlaybackState(position)

            val positionUs: Long = Util.msToUs(-9223372036854775807L)

            val containsCallback = shuffleOrder

            // The holders, the new shuffle order, the start window and the start position are
            // queued for the internal player as message 17.
            val info = internalPlayer!!.activeFilterCount
                .obtainMessage(
                    17,
                    PlaylistUpdate(
                        holders,
                        containsCallback,
                        windowIndex,
                        positionUs
                    )
                )

            info.sendToTarget()

            // The fourth argument is true only when the period uid changed and the old timeline
            // was not empty.
            updatePlaybackInfoState(
                modifiedInfo,
                0,
                1,
                !playbackInfo!!.periodId.periodUid.equals(modifiedInfo.periodId.periodUid)
                        && !playbackInfo!!.timeline.isEmpty(),
                4,
                getPositionMs(
                    modifiedInfo
                ), -1,
                false
            )
        }
    }

    /**
     * Returns a client to the kind 5 pool. Once 20 clients are held, further ones are dropped
     * rather than growing the deque, which matches the capacity set in the constructor.
     */
    fun freeFromPool(functionName: ApiClient)
    {
        val pool = payload as ArrayDeque<ApiClient>
        if (pool.size < 20)
        {
            pool.offer(functionName)
        }
    }

    /**
     * Adds the listener when mapTo is true and removes it otherwise. onActivated fires only on the
     * add that takes the set from empty. onDeactivated fires only when a remove actually succeeds
     * and empties the set. Re-adding a listener that is already present, or removing one that is
     * absent, triggers neither.
     */
    fun updateListener(listener: Any, mapTo: Boolean)
    {
        val listeners = payload as MutableSet<Any>
        val sizeBefore = listeners.size

        if (mapTo)
        {
            listeners.add(listener)

            if (sizeBefore == 0)
            {
                onActivated()
            }
        }

        else if (listeners.remove(listener)
            && sizeBefore == 1)
        {
            onDeactivated()
        }
    }

    /**
     * Does nothing on an empty timeline or while an ad is playing. Repeat mode 1 is passed to the
     * index lookup as 0.
     */
    fun seekToNextWindow()
    {
        val player = (this as VideoPlayer)

        if (!player.getCurrentTimeline()
                .isEmpty()
            && !player.isPlayingAd()
        )
        {
            val timeline: Timeline = player.getCurrentTimeline()

            val nextWindowIndex: Int
            if (timeline.isEmpty())
            {
                nextWindowIndex = -1
            }
            else
            {
                val currentIndex = player.getCurrentWindowIndex()
                player.prepareState()
                val repeatMode = player.repeatMode
                // Repeat mode 1 is looked up as mode 0
                val lookupRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.prepareState()
                nextWindowIndex = timeline.getNextWindowIndex(currentIndex, lookupRepeatMode, player.shuffleModeEnabled)
            }

            // The next index is looked up a second time with the same inputs before seeking. A
            // target equal to the current window seeks with the flag true; any other window seeks
            // with false.
            if (nextWindowIndex != -1)
            {
                val currentTimeline: Timeline = player.getCurrentTimeline()
                val targetIndex: Int
                if (currentTimeline.isEmpty())
                {
                    targetIndex = -1
                }
                else
                {
                    val currentIndex = player.getCurrentWindowIndex()
                    player.prepareState()
                    val repeatMode = player.repeatMode
                    val lookupRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    player.prepareState()
                    targetIndex = currentTimeline.getNextWindowIndex(currentIndex, lookupRepeatMode, player.shuffleModeEnabled)
                }

                if (targetIndex != -1)
                {
                    if (targetIndex == player.getCurrentWindowIndex())
                    {
                        seekToWindow(
                            -9223372036854775807L,
                            player.getCurrentWindowIndex(), true
                        )
                    }
                    else
                    {
                        seekToWindow(
                            -9223372036854775807L,
                            targetIndex, false
                        )
                    }
                }
            }

            else if (isCurrentWindowLive
                && isCurrentWindowDynamic
            ) {
                // When there is no next window, a current window that is both live and dynamic is
                // sought again at its own index, with the sentinel position and the flag false.
                // Otherwise nothing happens.
                seekToWindow(
                    -9223372036854775807L,
                    player.getCurrentWindowIndex(), false
                )
            }
        }
    }

    /**
     * The target is the current position plus offsetMs, clamped below at 0 and above at the known
     * duration. During an ad, the duration is that of the current ad; otherwise it is the current
     * window's. With current 58000, offset 10000 and duration 60000, the seek goes to 60000. With
     * current 5000 and offset -10000, it goes to 0.
     */
    fun seekToOffset(command: Int, offsetMs: Long)
    {
        val player = this as VideoPlayer
        val positionMs = player.getCurrentPosition() + offsetMs
        player.prepareState()
        val durationMs: Long
        if (player.isPlayingAd())
        {
            val info = player.playbackInfo
            val periodId = info.periodId
            val periodUid = periodId.periodUid
            val timeline = info.timeline
            val period = player.period
            timeline.getPeriodByUid(periodUid, period)
            durationMs = Util.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup))
        }
        else
        {
            val timeline: Timeline = player.getCurrentTimeline()
            // An empty timeline yields -9223372036854775807L, which the clamp below treats as
            // having no upper bound.
            durationMs = if (timeline.isEmpty())
            {
                -9223372036854775807L
            }
            else
            {
                // player.payload is this object's own Window payload, so this call also overwrites
                // the shared scratch window.
                Util.usToMs(timeline.getWindow(player.getCurrentWindowIndex(), player.payload as Window, 0L).durationUs)
            }
        }
        seekToWindow(
            Math.max(if (durationMs != -9223372036854775807L) Math.min(positionMs, durationMs) else positionMs, 0L),
            player.getCurrentWindowIndex(),
            false
        )
    }

    /**
     * Does nothing on an empty timeline or while an ad is playing.
     */
    fun seekToPreviousWindow()
    {
        val player = (this as VideoPlayer)

        if (!player.getCurrentTimeline().isEmpty()
            && !player.isPlayingAd()
        )
        {
            val timeline: Timeline = player.getCurrentTimeline()

            val previousWindowIndex: Int
            if (timeline.isEmpty())
            {
                previousWindowIndex = -1
            }
            else
            {
                val currentIndex = player.getCurrentWindowIndex()
                player.prepareState()
                val repeatMode = player.repeatMode
                // Repeat mode 1 is looked up as mode 0
                val lookupRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.prepareState()
                previousWindowIndex = timeline.getPreviousWindowIndex(currentIndex, lookupRepeatMode, player.shuffleModeEnabled)
            }
            val hasPrevious = previousWindowIndex != -1

            // A live window that cannot be sought only jumps to the previous window and never
            // restarts itself. With no previous window, nothing happens.
            if (isCurrentWindowLive && !isCurrentWindowSeekable)
            {
                if (hasPrevious)
                {
                    val currentTimeline: Timeline = player.getCurrentTimeline()
                    val targetIndex: Int
                    if (currentTimeline.isEmpty())
                    {
                        targetIndex = -1
                    }
                    else
                    {
                        val currentIndex = player.getCurrentWindowIndex()
                        player.prepareState()
                        val repeatMode = player.repeatMode
                        val lookupRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.prepareState()
                        targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, lookupRepeatMode, player.shuffleModeEnabled)
                    }

                    if (targetIndex != -1)
                    {
                        if (targetIndex == player.getCurrentWindowIndex())
                        {
                            seekToWindow(-9223372036854775807L, player.getCurrentWindowIndex(), true)
                        }
                        else
                        {
                            seekToWindow(-9223372036854775807L, targetIndex, false)
                        }
                    }
                }
            }
            else
            {
                // Otherwise the previous window is chosen only if one exists and playback is at
                // most 3000 ms in. At 2500 ms it jumps back. At 4000 ms, or when there is no
                // previous window, the last line restarts the current window at 0.
                if (hasPrevious)
                {
                    val currentPositionMs = player.getCurrentPosition()
                    player.prepareState()
                    // Within the first 3000 ms the previous window is selected
                    if (currentPositionMs <= 3000L)
                    {
                        val currentTimeline: Timeline = player.getCurrentTimeline()
                        val targetIndex: Int
                        if (currentTimeline.isEmpty())
                        {
                            targetIndex = -1
                        }
                        else
                        {
                            val currentIndex = player.getCurrentWindowIndex()
                            player.prepareState()
                            val repeatMode = player.repeatMode
                            val lookupRepeatMode = if (repeatMode == 1) 0 else repeatMode
                            player.prepareState()
                            targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, lookupRepeatMode, player.shuffleModeEnabled)
                        }

                        // A target of -1 ends the call without any seek, not even the restart at
                        // 0.
                        if (targetIndex == -1)
                        {
                            return
                        }
                        if (targetIndex == player.getCurrentWindowIndex())
                        {
                            seekToWindow(-9223372036854775807L, player.getCurrentWindowIndex(), true)
                            return
                        }
                        seekToWindow(-9223372036854775807L, targetIndex, false)
                        return
                    }
                }
                seekToWindow(0L, player.getCurrentWindowIndex(), false)
            }
        }
    }

    /**
     * Called by updateListener when the first listener is added.
     */
    abstract fun onActivated()

    /**
     * Called by updateListener when the last listener is removed.
     */
    abstract fun onDeactivated()

    abstract fun populateFromJson(json: JSONObject, response: g1_2)
    /**
     * Supplies the object that readShimmerAttributes returns.
     */
    abstract fun createCopy(): PlaybackState
    @Throws(C_2::class)
    abstract fun parseFrom(input: h_2): a_2
    /**
     * Every seek helper here ends in this call. The position is 0, a clamped offset, or
     * -9223372036854775807L, and the flag is true only when the target equals the current window.
     */
    abstract fun seekToWindow(positionMs: Long, windowIndex: Int, seekToDefault: Boolean)
    @Throws(GeneralSecurityException::class)
    abstract fun validate(enabledIds: a_2)
    abstract fun withDefaults(tick: a_2): a_2
}
