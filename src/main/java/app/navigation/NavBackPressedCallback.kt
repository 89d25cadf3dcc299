/*
 * Handles a back press in one of three ways picked by kind: pop a NavController's current
 * destination, run a supplied lambda, or, for any other kind, drive a fragment manager held as
 * owner. The first constructor starts the callback disabled, while the lambda constructor takes
 * its enabled state from the caller.
 */
package app.navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Z_2

class NavBackPressedCallback : OnBackPressedCallback {

    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    constructor(owner: Any?, kind: Int) : super(false) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Fixes kind to 1 and stores the lambda as owner.
     */
    constructor(enabled: Boolean, onBackPressed: (NavBackPressedCallback) -> Unit) : super(enabled) {
        kind = 1
        owner = onBackPressed
    }

    override fun handleOnBackPressed() {

        when (kind) {

            0 -> {
                // Pops the controller's current destination, if there is one.
                val core = (owner as NavController).core
                // An empty back queue does nothing. Otherwise the current destination is taken as
                // present, and listeners hear of the change only if the inclusive pop succeeded.
                if (!core.backQueue.isEmpty()) {
                    val destination = core.getCurrentDestination()!!
                    if (core.popBackStackInternal(destination.impl.id, true, false)) {
                        core.dispatchOnDestinationChanged()
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (NavBackPressedCallback) -> Unit).invoke(this)
            }

            else ->
            {
                val fragmentManager = (owner as Z_2)
                fragmentManager.x(true)
                if (fragmentManager.h.a) {
                    fragmentManager.O()
                } else {
                    fragmentManager.g.c()
                }
            }
        }

    }

}
