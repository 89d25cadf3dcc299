package app.stats2

import androidx.lifecycle.P_2
import androidx.lifecycle.Y_2

/**
 * Keeps the handle passed in at construction.
 */
class ConfigViewModel(val handle: P_2) : Y_2()
