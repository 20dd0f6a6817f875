/*
 * Resolves the values to put into a dataset's fields: usernames come from the entry, while
 * passwords and TOTP codes come from vault core calls. collectValues walks the plan's fills and
 * keys each non-empty value by its field ref. fetchTotpCode asks for a code and, near the end of
 * its window, waits and asks again.
 */
package app.autofill

import app.autofill.credentials.CredentialType
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.FieldFill
import cloud.ralvifen.password.core.ApiResult
import kotlinx.coroutines.delay
import org.json.JSONObject

internal object FillValueResolver {
    @Suppress("UNCHECKED_CAST")
    suspend fun collectValues(plan: DatasetPlan): Map<Int, String>? {
        val values = mutableMapOf<Int, String>()
        for (fill in plan.fills as List<FieldFill>) {
            val value = when (fill.source) {
                CredentialType.USERNAME -> plan.entry.username
                CredentialType.PASSWORD -> (VaultRpc.revealField(plan.entry.id, "password") as? ApiResult.Ok<String>)?.value.orEmpty()
                CredentialType.TOTP -> fetchTotpCode(plan.entry.id)
            }
            if (value.isNotEmpty()) values[fill.ref] = value
        }
        // Returns null, not an empty map, when every value came back empty; the view model treats
        // that as missing source data.
        return if (values.isEmpty()) null else values
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTotpCode(id: String): String {
        val first = VaultRpc.callCore("vault.totp", JSONObject().put("id", id),
            ::parseTotp) as? ApiResult.Ok<Pair<String, Int>> ?: return ""
        val window = first.value.second
        // A code in its last seconds is skipped: wait for the next one and fetch again.
        val waitMs = if (window in 0..2) window * 1000L + 400L else 0L
        if (waitMs <= 0L) return first.value.first
        delay(waitMs)
        val second = VaultRpc.callCore("vault.totp", JSONObject().put("id", id),
            ::parseTotp) as? ApiResult.Ok<Pair<String, Int>> ?: return ""
        return second.value.first
    }
}

/** A vault.totp reply as the code and the seconds left in its window (ResponseMapper's case 1). */
@Suppress("UNCHECKED_CAST")
internal fun parseTotp(reply: JSONObject): Pair<String, Int> = ResponseMapper(1)(reply) as Pair<String, Int>
