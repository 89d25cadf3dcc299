/*
 * Puts many orderings behind one Comparator, chosen by the integer given at construction.
 * compare() casts both objects to the type that ordering expects, so an instance may only be used
 * on collections of that type. Several orderings are descending because they swap the operands.
 * Cases 9 and 12 use new SortComparator instances with tags 12 and 13: they pick each list's best
 * track candidate, or compare two candidates, before the lists themselves are compared. Tags 0 to
 * 25 have their own branches, and any other value orders PositionedItem objects.
 */
package ad.task

import model.ModelEntry
import model.NamedEntry

import weights.WeightedItem

import collect.ChainStart
import collect.CompareChain
import collect.SortOrder

import logs.LogRecord

import player.RendererEntry

import positions.PositionedItem

import priority.PriorityItem

import queue.QueuedItem
import queue.TimedItem

import ranking.RankedItem

import records.ReportRecord

import reporting.ReportHandler

import segments.SegmentEntry

import selection.ComparableCandidate
import selection.FormatSelector
import selection.LeadCandidate
import selection.TrackCandidate

import shield.CrashGuard

import storage.FileNaming

import com.applovin.impl.b8_2
import com.applovin.impl.c8_2

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * type is fixed for the instance's life, so one instance always applies the same ordering.
 */
class SortComparator(val type: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        when (type) {
            0 -> {
                val left = (obj1 as ImageHost).entry
                val right = (obj2 as ImageHost).entry
                // Orders hosts by their entries' keys, using VideoEndAction.compare.
                return VideoEndAction.compare(left.key, right.key)
            }
            1 -> {
                val rank1 = (obj1 as RankedItem).rank
                val rank2 = (obj2 as RankedItem).rank
                // Operands are swapped, so higher ranks come first. With ranks 5 and 2, compare(2,
                // 5) is negative and the rank 5 item sorts ahead.
                return Integer.compare(rank2, rank1)
            }
            2 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Newest file first: the larger lastModified value wins.
                return java.lang.Long.compare(file2.lastModified(), file1.lastModified())
            }
            3 -> {
                val entry1 = obj1 as ModelEntry
                val entry2 = obj2 as ModelEntry
                // Both entries must also be NamedEntry. Names compare with String.compareTo, which
                // is lexicographic and case-sensitive.
                return (entry1 as NamedEntry).name.compareTo((entry2 as NamedEntry).name)
            }
            4 -> {
                val queued1 = obj1 as QueuedItem
                val queued2 = obj2 as QueuedItem
                return Integer.compare(queued1.item.order, queued2.item.order)
            }
            5 -> {
                val timed1 = obj1 as TimedItem
                val timed2 = obj2 as TimedItem
                return java.lang.Long.compare(timed1.timestamp, timed2.timestamp)
            }
            6 -> {
                val renderer1 = obj1 as RendererEntry
                val renderer2 = obj2 as RendererEntry
                // Descending score by subtraction. With scores 3 and 7 the result is 7 - 3 = 4, so
                // the score 7 renderer sorts first.
                return renderer2.score - renderer1.score
            }
            7 -> {
                val num1 = obj1 as Int
                val num2 = obj2 as Int
                // -1 sorts before every other value, and two -1 values are equal. Other values
                // ascend by subtraction, so 3 against 5 gives -2, and -1 against 5 gives -1.
                return if (num1 == -1) if (num2 == -1) 0 else -1 else if (num2 == -1) 1 else num1 - num2
            }
            8 -> {
                val leftVersion = obj1 as Int
                val rightVersion = obj2 as Int
                val many: SortOrder = FormatSelector.valueOrder
                // Every pair compares equal, so a stable sort leaves the input order unchanged.
                return 0
            }
            9 -> {
                val list1 = obj1 as List<Any?>
                val list2 = obj2 as List<Any?>
                // Each list is represented by its maximum under comparator 12. The chain then goes
                // on to list size, and then to each list's maximum under comparator 13, compared
                // with comparator 13. Collections.max throws NoSuchElementException on an empty
                // list.
                val compareResult = TrackCandidate.comparePreferences(
                    Collections.max(list1, SortComparator(12)) as TrackCandidate,
                    Collections.max(list2, SortComparator(12)) as TrackCandidate)
                return CompareChain.ofResult(compareResult)
                        .compareInts(list1.size, list2.size)
                        .compareWith(Collections.max(list1, SortComparator(13)) as TrackCandidate,
                            Collections.max(list2, SortComparator(13)) as TrackCandidate, SortComparator(13))
                        .result()
            }
            10 -> {
                val candidates1 = obj1 as List<ComparableCandidate>
                val candidates2 = obj2 as List<ComparableCandidate>
                // Collections.max uses natural ordering here, so the elements must be Comparable.
                // An empty list throws NoSuchElementException.
                val listMax1 = Collections.max(candidates1)
                val listMax2 = Collections.max(candidates2)
                return listMax1.compareCandidate(listMax2)
            }
            11 -> {
                val leads1 = obj1 as List<LeadCandidate>
                val leads2 = obj2 as List<LeadCandidate>
                // Only the first element of each list matters. An empty list throws
                // IndexOutOfBoundsException.
                val firstLevelItem = leads1[0]
                val secondLevelItem = leads2[0]
                return firstLevelItem.compareLead(secondLevelItem)
            }
            12 -> {
                val pairItem1 = obj1 as TrackCandidate
                val pairItem2 = obj2 as TrackCandidate
                return TrackCandidate.comparePreferences(pairItem1, pairItem2)
            }
            13 -> {
                val pairItem1 = obj1 as TrackCandidate
                val pairItem2 = obj2 as TrackCandidate
                // The direction is taken from the first candidate alone: pixel count and the final
                // bitrate step use valueOrder when it is both within limits and supported, and the
                // reversed order otherwise.
                val ascending = pairItem1.withinLimits && pairItem1.supported
                val rawOrder = if (ascending) {
                    FormatSelector.valueOrder
                } else {
                    FormatSelector.valueOrder.reverse()
                }
                // The first bitrate step uses the reversed value order when the first candidate's
                // params set invertOrder, and noOrder otherwise. Pixel count and bitrate follow
                // with the direction chosen above.
                val chainedComparison = ChainStart.active
                    .compareWith(pairItem1.bitrate, pairItem2.bitrate, if (pairItem1.params.invertOrder) {
                        FormatSelector.valueOrder.reverse()
                    } else {
                        FormatSelector.noOrder
                    })
                    .compareWith(pairItem1.pixelCount, pairItem2.pixelCount, rawOrder)
                    .compareWith(pairItem1.bitrate, pairItem2.bitrate, rawOrder)
                    .result()
                return chainedComparison
            }
            14 -> {
                val left = obj1 as SegmentEntry
                val right = obj2 as SegmentEntry
                // Higher priority first. Ties fall to segment, then segmentEnd, both ascending.
                val priorityComparison = Integer.compare(right.priority, left.priority)
                if (priorityComparison != 0) {
                    return priorityComparison
                }
                val segmentRangeComparison = left.segment.compareTo(right.segment)
                if (segmentRangeComparison != 0) {
                    return segmentRangeComparison
                }
                val segmentEndComparison = left.segmentEnd.compareTo(right.segmentEnd)
                return segmentEndComparison
            }
            15 -> {
                val left = obj1 as SegmentEntry
                val right = obj2 as SegmentEntry
                // All three keys are descending: id first, then segment, then segmentEnd.
                val idComparison = Integer.compare(right.id, left.id)
                if (idComparison != 0) {
                    return idComparison
                }
                val segmentComparison = right.segment.compareTo(left.segment)
                if (segmentComparison != 0) {
                    return segmentComparison
                }
                val segmentEndComparison = right.segmentEnd.compareTo(left.segmentEnd)
                return segmentEndComparison
            }
            16 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Names in reverse lexicographic order.
                return file2.name.compareTo(file1.name)
            }
            17 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Only the first FileNaming.prefixLength characters are compared. Every name must
                // be at least that long, or substring throws StringIndexOutOfBoundsException.
                val prefix1 = file1.name.substring(0, FileNaming.prefixLength)
                val prefix2 = file2.name.substring(0, FileNaming.prefixLength)
                return prefix1.compareTo(prefix2)
            }
            18 -> {
                val item1 = obj1 as WeightedItem
                val item2 = obj2 as WeightedItem
                // Ascending index by subtraction.
                return item1.index - item2.index
            }
            19 -> {
                val item1 = obj1 as WeightedItem
                val item2 = obj2 as WeightedItem
                return item1.weight.compareTo(item2.weight)
            }
            20 -> {
                val bytes1 = obj1 as ByteArray
                val bytes2 = obj2 as ByteArray
                // Length decides first, so [9] sorts before [0, 0] whatever the contents. Arrays
                // of equal length compare byte by byte as signed values, so [1, 2] against [1, 5]
                // gives -3.
                if (bytes1.size != bytes2.size) {
                    return bytes1.size - bytes2.size
                }
                for (i in bytes1.indices) {
                    val byte1 = bytes1[i]
                    val byte2 = bytes2[i]
                    if (byte1 != byte2) {
                        return byte1 - byte2
                    }
                }
                return 0
            }
            21 -> {
                val left = obj1 as c8_2
                val right = obj2 as c8_2
                return b8_2.b(left, right)
            }
            22 -> {
                val record1 = obj1 as ReportRecord
                val record2 = obj2 as ReportRecord
                // While ReportHandler is flagged, every pair compares equal. A throwable raised
                // below is recorded and also yields 0.
                if (CrashGuard.isCrashing(ReportHandler::class.java)) {
                    return 0
                }
                try {
                    // Larger timestamps come first: 100 against 200 gives 200.compareTo(100) = 1,
                    // so record2 sorts ahead. A record1 without a timestamp returns -1, and a
                    // record2 without one, when record1 has one, returns 1.
                    val delimiter1 = record1.timestamp
                    if (delimiter1 != null) {
                        val delimiter2 = record2.timestamp
                        return delimiter2?.let { it.compareTo(delimiter1) } ?: 1
                    }
                    return -1
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(ReportHandler::class.java, th)
                    return 0
                }
            }
            23 -> {
                val record1 = obj1 as ReportRecord
                val record2 = (obj2 as ReportRecord)
                // Same rules as case 22, without the CrashGuard check or the catch.
                return if (record1.timestamp == null) {
                    -1
                } else {
                    val delimiter1 = record1.timestamp as Long
                    val delimiter2 = record2.timestamp
                    return delimiter2?.let { it.compareTo(delimiter1) } ?: 1
                }
            }
            24 -> {
                val log1 = obj1 as LogRecord
                val log2 = (obj2 as LogRecord)
                // Same timestamp rules as case 23, applied to LogRecord.
                return if (log1.timestamp == null) {
                    -1
                } else {
                    val delimiter1 = log1.timestamp as Long
                    val delimiter2 = log2.timestamp
                    return delimiter2?.let { it.compareTo(delimiter1) } ?: 1
                }
            }
            25 -> {
                val item1 = obj1 as PriorityItem
                val item2 = (obj2 as PriorityItem)
                // Pinned items come before unpinned ones. Two pinned or two unpinned items ascend
                // by priority value.
                return if (item1.isPinned() && !item2.isPinned()) {
                    -1
                } else if (item2.isPinned() && !item1.isPinned()) {
                    1
                } else {
                    item1.priority().value.compareTo(item2.priority().value)
                }
            }
            else -> {
                val item1 = obj1 as PositionedItem
                val item2 = obj2 as PositionedItem
                // Reached by every tag above 25. Items ascend by y, and ties ascend by key.
                val compareY = item1.y.compareTo(item2.y)
                if (compareY != 0) {
                    return compareY
                }
                return item1.key.compareTo(item2.key)
            }
        }
    }
}
