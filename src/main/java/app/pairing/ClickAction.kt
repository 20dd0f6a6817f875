/*
 * Picks one zero-argument click handler by the kind number and reads target and payload as the
 * classes that handler expects. Most kinds only write a state or call a passed-in callback. Kinds
 * 1, 2 and 9 start work on a view model's scope, and each first checks a view-model state, so a
 * tap at the wrong moment does nothing. Kind 9 validates the editor draft: it builds a fresh issue
 * list, publishes it, and saves only when the list is empty.
 */
package app.pairing

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.PortraitCaptureActivity
import cloud.ralvifen.password.core.HealthIssue
import cloud.ralvifen.password.core.PairStatus
import cloud.ralvifen.password.core.VaultAttachment
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultGroup
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import com.journeyapps.barcodescanner.ScanOptions
import app.vault.BuiltInFields
import app.vault.DraftField
import app.vault.EntryDraft
import app.vault.DraftIssue
import model.KdfLevel
import app.vault.EntryField
import app.vault.ExpiryDates
import app.vault2.AppLifecycleTracker
import app.vault.ui.BackupViewModel
import app.vault.ui.EditorKey
import app.vault.ui.UnlockViewModel
import app.vault.ui.VaultEventHandler
import app.vault.ui.VaultViewModel
import java.time.ZoneId
import java.util.Locale

/**
 * Zero-argument counterpart of ArgumentAction. Kinds above 11 and negative kinds all fall to the
 * else branch.
 *
 * The click actions of the settings tab and the vault screens, one kind each: 0 writes a choice's
 * text into a state, 1 starts the account sign-in, 2 approves the pairing code, 3 opens the QR
 * scanner, 4 writes a text into a state, 5 hands an attachment's name on, 6 toggles an entry's
 * selection, 7 hands a group's id on, 8 edits a field of the selected entry, 9 checks and saves the
 * editor's draft, 10 hands a health issue's id on, 11 picks a KDF level; any other kind drops the
 * backup screen's pending restore.
 */
class ClickAction(
    private val target: Any?,
    private val kind: Int,
    private val payload: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // If a target or payload has a class other than the one the branch expects, the cast
        // throws ClassCastException. The generic casts are unchecked, so a wrong type argument
        // fails only where the value is later used.
        when (kind) {
            0 -> {
                val value = (target as TextChoice).value
                (payload as MutableState<String>).value = value
            }
            1 -> {
                val ctx = payload as Context
                val openUrl = SettingsCallbacks(ctx, 0)
                val vm = target as PairingViewModel
                val accountBusyState = vm.accountBusyState
                // Setting the flag before launching means repeated taps start signIn only once
                // until the flag is reset elsewhere.
                if (!accountBusyState.value) {
                    accountBusyState.value = true
                    vm.viewModelScope.launch {
                        vm.signIn(openUrl)
                    }
                }
            }
            2 -> {
                val status = payload as PairStatus
                val pairCode = status.code
                val vm = target as PairingViewModel

                val statusState = vm.pairStatusState
                val currentStatus = statusState.value
                // Approval goes ahead only while the status is at the compare step; in any other
                // state, including null, the tap is ignored. The code sent comes from the payload
                // status, not from the current one.
                if (currentStatus?.state == "compare") {
                    // The previous pairing job is cancelled and pairJob then holds the new one, so
                    // a later approval can cancel it in turn.
                    vm.pairJob?.cancel()
                    statusState.value = PairStatus("starting")

                    // 启动新的配对任务
                    vm.pairJob = vm.viewModelScope.launch {
                        vm.authorizePair(pairCode)
                    }
                }
            }
            3 -> {
                AppLifecycleTracker.recordForegroundTime()

                // 构造扫码选项并启动二维码扫描器
                val options = ScanOptions()
                // Only QR codes are accepted. A null payload adds no prompt extra, the beep is off
                // and the orientation is not locked.
                options.setDesiredBarcodeFormats(listOf("QR_CODE"))

                val prompt = payload as String?
                prompt?.let { options.addExtra("PROMPT_MESSAGE", it) }
                options.addExtra("BEEP_ENABLED", false)
                options.addExtra("SCAN_ORIENTATION_LOCKED", false)

                // The scan runs in PortraitCaptureActivity instead of the library's default
                // capture screen.
                options.setCaptureActivity(PortraitCaptureActivity::class.java)

                val launcher = target as ActivityResultLauncher<Any?>
                launcher.launch(options)
            }
            4 -> {
                val state = payload as MutableState<String>
                val value = target as String
                state.value = value
            }
            5 -> {
                val detail = payload as VaultAttachment
                val name = detail.name
                val onName = target as (String) -> Unit
                onName.invoke(name)
            }
            6 -> {
                val entry = payload as VaultEntryDetail
                // The editor key pairs the entry's id with its kind and is handed to pushPage of
                // the unlock view model.
                val key = EditorKey(entry.id, entry.kind)

                val unlockVm = target as UnlockViewModel
                unlockVm.pushPage(key)
            }
            7 -> {
                val group = payload as VaultGroup
                val id = group.id
                val onGroup = target as (String) -> Unit
                onGroup.invoke(id)
            }
            8 -> {
                val field = payload as DraftField
                // ActionHandler built with kind 3 and the field is used as a draft-to-draft
                // function, which updateSelectedEntry receives.
                val update = app.autofill.ActionHandler(3, field) as (EntryDraft) -> EntryDraft
                val vm = target as VaultViewModel
                vm.updateSelectedEntry(update)
            }
            9 -> {
                val state = payload as UnlockViewModel
                val onSaved = VaultEventHandler(state, 0)
                val vm = target as VaultViewModel
                val draft = vm.draftFlow.value
                // With no draft, or while a save is running, nothing happens and the old issue
                // list stays on screen.
                if (draft != null && !vm.savingState.value) {
                    val zone = ZoneId.systemDefault()
                    // 校验草稿各字段，收集问题
                    val issues = ArrayList<DraftIssue>()

                    // 校验标题：非空
                    val title = draft.title
                    // Every check runs even after an earlier one fails, so one tap reports all
                    // problems at once; a title of only spaces fails here.
                    if (title.isBlank()) {
                        issues.add(DraftIssue(EntryField.TITLE, "请填写标题", null))
                    }
                    // 校验标题：字节长度上限
                    if (BuiltInFields.utf8Length(title) > 262144) {
                        // The limits count UTF-8 bytes, not characters: 262144 bytes is 256 KiB,
                        // so 100000 Chinese characters at three bytes each (300000 bytes) fail,
                        // while 262144 ASCII letters pass.
                        issues.add(DraftIssue(EntryField.TITLE, "标题太长", null))
                    }
                    // 校验用户名：字节长度上限
                    if (BuiltInFields.utf8Length(draft.username) > 262144) {
                        issues.add(DraftIssue(EntryField.USERNAME, "用户名太长", null))
                    }
                    // 校验密码：字节长度上限
                    if (BuiltInFields.utf8Length(draft.password) > 262144) {
                        issues.add(DraftIssue(EntryField.PASSWORD, "内容太长（最多 256 KiB）", null))
                    }
                    // 校验 URL：字节长度上限
                    if (BuiltInFields.utf8Length(draft.url) > 262144) {
                        issues.add(DraftIssue(EntryField.URL, "网址太长", null))
                    }
                    // 校验备注：字节长度上限
                    if (BuiltInFields.utf8Length(draft.notes) > 262144) {
                        issues.add(DraftIssue(EntryField.NOTES, "备注太长（最多 256 KiB）", null))
                    }
                    // 校验 TOTP：字节长度上限
                    if (BuiltInFields.utf8Length(draft.totp) > 262144) {
                        issues.add(DraftIssue(EntryField.TOTP, "验证码密钥太长", null))
                    }

                    // 校验自定义字段数量
                    val fields = draft.fields
                    val fieldCount = fields.size
                    // Both counts allow exactly 100. 101 custom fields or 101 parsed tags each add
                    // one TOO_MANY issue, and both issues can appear together.
                    if (fieldCount > 100) {
                        issues.add(DraftIssue(EntryField.TOO_MANY, "自定义字段最多 100 个", null))
                    }
                    // 校验标签数量
                    val tagCount = draft.parseTags().size
                    if (tagCount > 100) {
                        issues.add(DraftIssue(EntryField.TOO_MANY, "标签最多 100 个", null))
                    }

                    // 校验每个自定义字段，并检测同名冲突
                    val seenNames = ArrayList<String>()
                    // Names are compared trimmed and lowercased in the root locale, and the when
                    // takes the first rule that matches, so a field gets at most one name issue.
                    for (field2 in fields) {
                        // 计算字段名的规范化形式与错误
                        val fieldname = field2.name.trim()
                        val lowerName = fieldname.lowercase(Locale.ROOT)
                        val fieldError: String? = when {
                            fieldname.isEmpty() -> "字段名不能为空"
                            BuiltInFields.utf8Length(fieldname) > 128
                                -> "字段名太长（最多 128 字节）"
                            // The reserved check covers the built-in names and any name that
                            // begins with kph: after lowercasing, so KPH:x is refused too.
                            BuiltInFields.BUILTIN_FIELDS.contains(lowerName) || lowerName.startsWith("kph:")
                                -> "“" + fieldname + "”是保留名称，请换一个"
                            // seenNames holds only earlier fields, so for "Email" then " email "
                            // the first passes and the second gets the duplicate issue. An empty
                            // or reserved name is reported as such, not as a duplicate.
                            seenNames.any {
                                it.trim().lowercase(Locale.ROOT) == lowerName
                            } -> "字段名“" + fieldname + "”重复"
                            else -> null
                        }

                        // 累积字段名错误与重名记录
                        val fieldKey = field2.key
                        fieldError?.let {
                            issues.add(DraftIssue(EntryField.FIELD_NAME, it, fieldKey))
                        }
                        // The raw name is stored even when it had an error, so a later field with
                        // the same name is still caught as a duplicate.
                        seenNames.add(field2.name)

                        // 校验字段值字节长度
                        val fieldvalue = field2.value
                        if (BuiltInFields.utf8Length(fieldvalue) > 262144) {
                            // The value check is separate from the name check, so one field can
                            // carry both a name issue and a value issue, each tied to the field's
                            // key.
                            issues.add(DraftIssue(EntryField.FIELD_VALUE, "字段“" + field2.name.trim() + "”的内容太长", fieldKey))
                        }
                    }

                    // 校验过期日期格式
                    if (ExpiryDates.parseExpiryEpoch(draft.expires, zone) == null) {
                        // Any expiry text for which parseExpiryEpoch returns null, read in the
                        // system default zone, adds this issue.
                        issues.add(DraftIssue(EntryField.EXPIRES, "到期日请按 年-月-日 填写，例如 2027-01-31", null))
                    }

                    // 把校验结果写入 UI 状态（无论是否通过，覆盖旧结果）
                    vm.issuesState.value = issues
                    // The list is published before the decision, so after a clean check the UI
                    // shows an empty list. Only then does the save launch, with onSaved wrapping
                    // the unlock view model.
                    if (issues.isEmpty()) {
                        vm.viewModelScope.launch {
                            vm.saveEntryState(draft, onSaved)
                        }
                    }
                }
            }
            10 -> {
                val issue = payload as HealthIssue
                val id = issue.id
                val onIssue = target as (String) -> Unit
                onIssue.invoke(id)
            }
            11 -> {
                val kdfLevel = payload as MutableState<KdfLevel>
                val option = target as KdfLevel
                kdfLevel.value = option
            }
            else -> {
                // The boolean state is set to false and pendingUri is cleared in the same click,
                // so both are reset together.
                val first = payload as MutableState<Boolean>
                first.value = false
                (target as BackupViewModel).pendingUri = null
            }
        }
        // Every branch returns Unit; the results of launched jobs are not reported back through
        // this call.
        return Unit
    }
}
