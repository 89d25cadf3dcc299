/*
 * Exposes a shared factory whose one registered initializer creates a new NavControllerViewModel.
 */
package app.navigation

import viewmodelinit.InitializerFactoryBuilder

abstract class NavViewModelFactory {
    companion object {
        /** Factory that creates [NavControllerViewModel] instances. */
        @JvmField
        val factory = InitializerFactoryBuilder(1).run {
            addInitializer(NavControllerViewModel::class) { NavControllerViewModel() }
            build()
        }
    }
}
