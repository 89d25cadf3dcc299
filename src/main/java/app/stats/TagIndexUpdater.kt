/*
 * Applies one of three actions chosen by kind. The four constructor values are cast to different
 * types in each case, so callers must pass values that match the kind or a ClassCastException
 * follows. Kind 0 marks a shared Boolean reference and adds a NavEntry to a PreviewFragment. Kind
 * 1 passes the context, three strings and the input string to StatsUtils.buildParam and returns
 * the result. Any other kind records a tag in a MutableStore and keeps a tag count and the last
 * tag written. Kind 0 returns Unit and that last branch returns null.
 */
package app.stats

import android.content.Context
import android.os.Bundle

import com.pelririx.android.stats.StatsUtils

import keys.Keys

import kotlin.jvm.internal.Ref

import nav.NavEntry
import nav.Session

import store.MutableStore
import store.StoreKey

import tags.TagStore

import util.EmptyLists

class TagIndexUpdater(
    val target: Any?,
    val tag: Any?,
    val destId: Any?,
    val type: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The reference is set to true before addEntry runs, and the entry is added with
                // EmptyLists.instance as its last argument.
                val entry = input as NavEntry
                (target as Ref.BooleanRef).element = true
                (tag as PreviewFragment).addEntry(destId as Session, type as Bundle?, entry, EmptyLists.instance)
                return Unit
            }
            1 -> {
                val value = input as String
                return StatsUtils.buildParam(target as Context, tag as String, destId as String, type as String, value)
            }
            else -> {
                // Records the tag; once 30 tags are stored the smallest stored value is evicted first.
                val tagStore = target as TagStore
                val currentTag = tag as String
                val currentDestId = destId as String
                val setKey = type as StoreKey
                val store = input as MutableStore
                // When the value d_2.k gives for lastTagKey equals currentTag, the count and last
                // tag stay unchanged. The tag is moved only if findKey finds it under a key whose
                // name differs from destId.
                if ((com.bumptech.glide.d_2.k(store, TagStore.lastTagKey, "") as String) == currentTag) {
                    val existing = tagStore.findKey(store, currentTag)
                    if (existing != null && existing.name != currentDestId) {
                        // Removing and re-adding happen under the tagStore lock, so another caller
                        // sharing it cannot interleave between the two steps.
                        synchronized(tagStore) {
                            tagStore.removeTag(store, currentTag)
                            // A new HashSet is built from the set that was read, so the object
                            // passed to setStrings is separate from it.
                            val set = HashSet<String>(
                                com.bumptech.glide.d_2.k(store, setKey, HashSet<String>()) as Collection<String>
                            )
                            set.add(currentTag)
                            store.setStrings(setKey, set)
                        }
                    }
                } else {
                    val countKey = TagStore.countKey
                    var totalTags = com.bumptech.glide.d_2.k(store, countKey, 0L) as Long
                    // Eviction runs only when the count equals 29. For example, 29 drops to 28
                    // after eviction and returns to 29 after the new tag, so the count holds at
                    // 29. A count of 30 or more skips this equality test.
                    if (totalTags + 1L == 30L) {
                        synchronized(tagStore) {
                            // Re-read inside the lock, so the decrement starts from the count as
                            // stored while the lock is held.
                            val storedCount = com.bumptech.glide.d_2.k(store, countKey, 0L) as Long
                            var minKey = ""
                            var minSet: Set<String> = HashSet()
                            var minValue: String? = null

                            // Scans every Set value in the whole store, not just the set under
                            // setKey, so the evicted string may come from another key.
                            for (entry in store.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val values = entry.value as Set<String>
                                    for (candidate in values) {
                                        // Strings compare lexicographically and an equal candidate
                                        // is skipped, so the first of any ties stays chosen; among
                                        // "beta" and "alpha", the scan settles on "alpha".
                                        if (minValue != null && minValue.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        minKey = (entry.key as StoreKey).name
                                        minValue = candidate
                                        minSet = values
                                    }
                                }
                            }

                            // If no set holds any string, minValue stays null and nothing is
                            // removed, yet a set is still written and the count still drops by
                            // one.
                            val remaining = HashSet<String?>(minSet)
                            remaining.remove(minValue)
                            store.setStrings(Keys.stringSetKey(minKey), remaining)
                            totalTags = storedCount - 1L
                            store.set(TagStore.countKey, totalTags)
                        }
                    }

                    val tags = HashSet<String>(
                        com.bumptech.glide.d_2.k(store, setKey, HashSet<String>()) as Collection<String>
                    )
                    tags.add(currentTag)
                    store.setStrings(setKey, tags)
                    // This write and the last-tag write happen outside the lock, after any
                    // eviction has already stored its reduced count.
                    store.set(TagStore.countKey, totalTags + 1L)
                    store.set(TagStore.lastTagKey, currentTag)
                }
                return null
            }
        }
    }
}
