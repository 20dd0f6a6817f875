/*
 * Loads one vault entry into an editing draft. If the fetch fails or returns null, it shows a
 * not-found message and stops. Otherwise it reveals the password, the TOTP secret and each
 * protected field that has a value, one VaultApi call apiece. It builds an EntryDraft from the
 * result and publishes it to the view model, clearing any earlier issues.
 */
package app.vault.ui

import app.vault.EntryDraft
import app.vault.FailureMessages
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultEntryDetail
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.time.ZoneId

/**
 * 开始编辑：读取条目详情，逐一解密密码、TOTP 种子与受保护字段，组装为编辑草稿。
 */
class VaultEntryLoader(private val owner: VaultViewModel, private val entryId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val id = entryId
        val detail = when (val r = VaultApi.get(id)) {
            is ApiResult.Ok -> r.value as VaultEntryDetail?
            else -> null
        } ?: run {
            vm.showMessage(FailureMessages.forFailure("VAULT_NOT_FOUND"))
            return
        }
        // 密码、TOTP 种子、各受保护字段都逐个解密
        val pw = if (!detail.hasPassword) "" else VaultApi.reveal(id, "password").okOrNull ?: ""
        val totpSeed = if (!detail.hasTotp) "" else VaultApi.reveal(id, "totp_secret").okOrNull ?: ""
        val hiddenValues = HashMap<String, String>()
        for (f in detail.fields) {
            if (f.protected && f.hasValue) {
                val name = f.name
                // Values are keyed by field name, so with duplicate names the last reveal wins for
                // every field of that name.
                hiddenValues[name] = VaultApi.reveal(id, "field:${f.name}").okOrNull ?: ""
            }
        }
        val zone = ZoneId.systemDefault()
        // 到期时间不大于 0 时留空，否则按系统时区取日期
        val expires = if (detail.expiresAt <= 0L) "" else {
            Instant.ofEpochSecond(detail.expiresAt).atZone(zone).toLocalDate().toString()
        }
        var draft = EntryDraft(
            entryId = detail.id,
            kind = detail.kind,
            title = detail.title,
            username = detail.username,
            password = pw,
            url = detail.url,
            notes = detail.notes,
            tags = detail.tags.joinToString(", "),
            totp = totpSeed,
            expires = expires,
            groupId = detail.groupId,
        )
        for (f in detail.fields) {
            // A protected field without a value was never revealed, so it gets "".
            val v = if (f.protected) (hiddenValues[f.name] ?: "") else f.value
            draft = draft.addField(f.name, v, f.protected)
        }
        vm.editingGroupId = detail.groupId
        // draftFlow and selectedEntry receive the same draft instance.
        vm.draftFlow.value = draft
        vm.selectedEntry = draft
        vm.issuesState.value = emptyList()
    }
}
