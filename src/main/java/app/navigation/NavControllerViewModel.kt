/*
 * Keeps one ViewModelStore per string key. When this view model is cleared, every store is cleared
 * first and then the map is emptied, so the stores' own view models go with it.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {
    @JvmField
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    public override fun onCleared() {
        viewModelStores.values.forEach(ViewModelStore::clear)
        viewModelStores.clear()
    }

    override fun toString(): String {
        // Gives output such as "NavControllerViewModel{1a2b} ViewModelStores (k1, k2)": the
        // identity hash in hex, then the keys in insertion order.
        val sb = StringBuilder("NavControllerViewModel{${System.identityHashCode(this).toUInt().toString(16)}} ViewModelStores (")
        val iterator = viewModelStores.keys.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext()) sb.append(", ")
        }
        sb.append(')')
        return sb.toString()
    }
}
