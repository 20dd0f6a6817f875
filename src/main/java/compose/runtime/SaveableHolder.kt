// The holder behind rememberSaveable (the library keeps it private), for the code that remembers it in
// a slot with an explicit composer: it registers its value with the saveable state registry under its
// key and unregisters when forgotten. [value] is the value, [inputs] the inputs it was made with.
package compose.runtime

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.vault.ui.VaultScreensAndHelpers

class SaveableHolder(
    private var saver: Saver<Any?, Any>,
    private var registry: SaveableStateRegistry?,
    private var key: String,
    @JvmField var value: Any?,
    @JvmField var inputs: Array<Any?>,
) : SaverScope, RememberObserver {
    private var entry: SaveableStateRegistry.Entry? = null

    private val valueProvider: () -> Any? = { with(saver) { save(requireNotNull(value) { "Value should be initialized" }) } }

    /** Takes the latest arguments; a new registry or key moves the registration. */
    fun update(saver: Saver<Any?, Any>, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<Any?>) {
        var outdated = false
        if (this.registry !== registry) {
            this.registry = registry
            outdated = true
        }
        if (this.key != key) {
            this.key = key
            outdated = true
        }
        this.saver = saver
        this.value = value
        this.inputs = inputs
        if (entry != null && outdated) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    private fun register() {
        val registry = registry ?: return
        val saved = valueProvider()
        if (saved != null && !registry.canBeSaved(saved)) {
            throw IllegalArgumentException(VaultScreensAndHelpers.unsaveableMessage(saved))
        }
        entry = registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    override fun onRemembered() {
        register()
    }

    override fun onForgotten() {
        entry?.unregister()
    }

    override fun onAbandoned() {
        entry?.unregister()
    }
}
