/*
 * Callback on a NavEntry that sets both shared Boolean references to true before asking the owning
 * PreviewFragment to pop that entry with the enabled flag and state queue it was built with.
 */
package app.stats

import kotlin.jvm.internal.Ref

import nav.NavEntry

import util.StateQueue

class EntryTouchAction(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val owner: PreviewFragment,
    val enabled: Boolean,
    val states: StateQueue
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val entry = input as NavEntry
        firstFlag.element = true
        secondFlag.element = true
        owner.popEntry(entry, enabled, states)
        return Unit
    }
}
