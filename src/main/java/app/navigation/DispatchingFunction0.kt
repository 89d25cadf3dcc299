/*
 * Runs one of five no-argument jobs picked by kind, after casting receiver and argument to the
 * types that job needs, so a kind paired with the wrong values fails with ClassCastException. Kind
 * 0 trims a navigator back stack below a given entry under its lock. Kinds 1 and 2 hand their
 * values to PelririxStats. Kind 3 builds an enum descriptor from a serializer's values. Any other
 * kind builds a map from JSON names to element indexes for a descriptor.
 */
package app.navigation

import android.os.Bundle
import com.pelririx.android.stats.PelririxStats
import kotlin.jvm.internal.Ref
import serialdescriptors.ElementsDescriptor
import serialdescriptors.SerialKinds
import serialinternal.EnumElementsDescriptor
import serialinternal.EnumValuesSerializer
import serialjson.AlternativeNames
import serialjson.JsonFormat
import serialjsoninternal.JsonNamesMaps

/**
 * A no-argument function whose behaviour is selected by [kind];
 * [receiver] and [argument] carry the values the selected branch works on.
 */
class DispatchingFunction0(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : () -> Any? {

    /**
     * Builds the back-stack trimming variant: kind 0, with backStack as receiver and entry as
     * argument; the boolean is not read.
     */
    constructor(backStack: NavigatorBackStack, entry: BackStackEntry, ignored: Boolean) : this(0, backStack, entry)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val backStack = receiver as NavigatorBackStack
                val entry = argument as BackStackEntry
                // The read of entries and the state update sit in one block on the back stack's
                // lock, so no other holder of that lock sees a half-finished trim.
                synchronized(backStack.lock) {
                    val entries = backStack.entries
                    // Keeps every entry that lies below the given one.
                    val kept = ArrayList<Any?>()
                    // Copies entries up to, but not including, the first one equal to the given
                    // entry; for [A, B, C] and entry B, kept is [A]. If the entry is absent, every
                    // entry is kept.
                    for (item in entries.getValue() as Iterable<*>) {
                        if ((item as BackStackEntry) == entry) {
                            break
                        }
                        kept.add(item)
                    }
                    // Replaces the state with the trimmed list, so the given entry and everything
                    // above it are gone.
                    entries.updateState(null, kept)
                }
                return Unit
            }
            1 -> return PelririxStats.b(receiver as Pair<*, *>, argument as Bundle)
            2 -> {
                val ref = argument as Ref.ObjectRef<*>
                return PelririxStats.g(receiver as String, ref)
            }
            3 -> {
                val serializer = receiver as EnumValuesSerializer
                val values = serializer.values
                val serialName = argument as String
                // Elements are added in the order of the values array, so each element's index
                // matches its position there.
                val descriptor = EnumElementsDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }
            else -> {
                val map = LinkedHashMap<String, Int>()
                val json = argument as JsonFormat
                val decodeEnumsCaseInsensitive = json.configuration.decodeEnumsCaseInsensitive
                val descriptor = receiver as ElementsDescriptor
                // Names are lowercased only when case-insensitive decoding is on and the
                // descriptor is an enum; class descriptors keep the names' case.
                val useLowercaseEnums = decodeEnumsCaseInsensitive && descriptor.getKind() == SerialKinds.ENUM
                val strategyForClasses = JsonNamesMaps.namingStrategy(descriptor, json)
                val count = descriptor.getElementsCount()
                for (index in 0 until count) {
                    // singleOrNull yields null when an element has no AlternativeNames annotation
                    // or has more than one, so in both cases no alternative names are added for
                    // it.
                    val alternative = descriptor.getElementAnnotations(index)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    if (alternative != null) {
                        for (name in alternative.names) {
                            JsonNamesMaps.putOrThrow(map, descriptor, if (useLowercaseEnums) name.lowercase() else name, index)
                        }
                    }
                    // The element's own name is added in lowercase mode, or as the naming strategy
                    // maps it. Otherwise the map holds alternative names alone.
                    val nameToPut = when {
                        useLowercaseEnums -> descriptor.getElementName(index).lowercase()
                        strategyForClasses != null -> strategyForClasses.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                        else -> null
                    }
                    if (nameToPut != null) {
                        JsonNamesMaps.putOrThrow(map, descriptor, nameToPut, index)
                    }
                }
                // Returns a shared empty map when nothing was added. For example, with
                // case-insensitive decoding, an enum element "Red" at index 0 with alternative
                // "crimson" gives {crimson=0, red=0}.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
