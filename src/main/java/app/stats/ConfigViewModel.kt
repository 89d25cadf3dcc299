/*
 * Declares a view model that only holds the SavedStateHandle it is constructed with.
 */
package app.stats

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ConfigViewModel(val handle: SavedStateHandle) : ViewModel()
