/*
 * Keeps no state between calls; each function works only on its arguments. It holds several groups
 * of small helpers: predicates and name lookups over integer codes for network types and work
 * states, concatenation and StringBuilder shortcuts, view inflation, logging, and calls that
 * produce or raise exceptions.
 */
package app.tracking

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.Preconditions
import filter.FilterFragment
import filtergroup.FilterGroup
import kotlin.jvm.internal.Intrinsics

object TrackingHelpers {
    /**
     * Codes 3, 4 and 6 are the ones networkTypeName maps to UNMETERED, NOT_ROAMING and
     * TEMPORARILY_UNMETERED.
     */
    fun isUnmeteredType(type: Int): Boolean = type == 3 || type == 4 || type == 6

    /**
     * Codes 1 to 3 give false and 4 or 5 give true. Any other code, including 0 and 6, throws
     * NullPointerException.
     */
    fun isRestrictedType(type: Int): Boolean = when (type) {
        1, 2, 3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }

    /**
     * Int.hashCode is the value itself, so this is (base + multiplier) * extra. For example, (2,
     * 3, 4) gives 20. Results wrap on overflow.
     */
    fun hashCombine(base: Int, multiplier: Int, extra: Int): Int = (base.hashCode() + multiplier) * extra

    fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

    fun classCastAt(index: Int, list: ArrayList<Any?>): ClassCastException {
        // A null element throws NullPointerException and an index out of range throws
        // IndexOutOfBoundsException. Otherwise the new exception is returned, not thrown.
        list[index]!!::class.java
        return ClassCastException()
    }

    fun classCastNext(iterator: Iterator<Any?>): ClassCastException {
        // This consumes one element from the iterator.
        iterator.next()!!::class.java
        return ClassCastException()
    }

    @JvmStatic
    fun getFromEnd(index: Int, list: ArrayList<Any?>): Any? = list[list.size - index]

    /**
     * A null suffix is appended as the text "null", so (5, null) gives "5null".
     */
    fun concatIntString(value: Int, suffix: String?): String = value.toString() + suffix

    fun concatFour(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d

    fun appendCharAndGet(builder: StringBuilder, prefix: String?, suffix: Char): String {
        // The builder is changed in place, and the whole accumulated text is returned, not just
        // the appended part.
        builder.append(prefix).append(suffix)
        return builder.toString()
    }

    fun appendPairAndGet(builder: StringBuilder, prefix: String?, suffix: String?): String {
        builder.append(prefix).append(suffix)
        return builder.toString()
    }

    fun appendTripleAndGet(builder: StringBuilder, a: String?, b: String?, c: String?): String {
        builder.append(a).append(b).append(c)
        return builder.toString()
    }

    fun newConcatBuilder(a: String, b: String?, c: String?): StringBuilder =
        StringBuilder(a).append(b).append(c)

    fun appendIntPair(first: Int, second: Int, middle: String?, separator: String?, builder: StringBuilder) {
        // The output order is middle, first, separator, second. For example, "(" and ", " with 1
        // and 2 append "(1, 2".
        builder.append(middle).append(first).append(separator).append(second)
    }

    fun logWarning(first: Int, prefix: String, tag: String?) {
        Log.w(tag, StringBuilder(prefix).append(first).toString())
    }

    fun logError(prefix: String, suffix: String?, tag: String?) {
        Preconditions.logMessage(tag, StringBuilder(prefix).append(suffix).toString())
    }

    fun containsAfterCheck(
        collection: FilterGroup?,
        first: String?,
        firstValue: FilterFragment?,
        second: String?,
        secondValue: FilterFragment?,
    ): Boolean {
        // Each call checks its first argument and uses its second only as the parameter name in
        // the exception. A null collection fails first, then a null firstValue, and only
        // secondValue is looked up.
        Intrinsics.checkNotNullParameter(collection, first)
        Intrinsics.checkNotNullParameter(firstValue, second)
        return collection!!.contains(secondValue)
    }

    // Throws the parameter-is-null exception for the given parameter name when condition is 0
    @JvmStatic
    fun throwIfNull(condition: Int, message: String) {
        if (condition == 0) {
            Intrinsics.checkNotNullParameter(null, message)
        }
    }

    /**
     * An unknown code returns the four-letter string "null", not a null reference. workStateName
     * does the same.
     */
    fun networkTypeName(type: Int): String = when (type) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

    fun workStateName(state: Int): String = when (state) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }
}
