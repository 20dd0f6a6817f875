// The vault part of the core replacement (stubs/): the vault.* methods.
package engine

import java.io.File
import org.json.JSONObject

class Vault(private val engine: Engine) {
    private val file get() = File(engine.dataDir, "vault.kdbx")

    fun registerAll() {
        engine.register("vault.status") { status() }
    }

    private fun status(): JSONObject {
        val settings = engine.db.data.optJSONObject("settings") ?: JSONObject()
        return JSONObject()
            .put("exists", file.exists())
            .put("unlocked", false)
            .put("autolock_s", settings.optInt("vault_autolock_s", 300))
            .put("clip_clear_s", settings.optInt("vault_clip_clear_s", 20))
            .put("retry_after_s", 0)
            .put("backups", 0)
            .put("last_manual_backup_at", 0)
    }
}
