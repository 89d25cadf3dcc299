/*
 * Predicate over a Session that returns true when the owner's savedStates has no key equal to the
 * session's descriptor id; both kind branches test the same condition.
 */
package app.stats

import nav.Session

class DestinationFilter(val owner: PreviewFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val destination = input as Session
        return when (kind) {
            0 -> !owner.savedStates.containsKey(destination.descriptor.id)
            else -> {
                !owner.savedStates.containsKey(destination.descriptor.id)
            }
        }
    }
}
