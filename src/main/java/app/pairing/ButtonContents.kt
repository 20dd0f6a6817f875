package app.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

/** The button labels of the sync and pairing sections, one lambda each so every composition passes the same one. */
object ButtonContents {
    @JvmField
    val syncNowLabel: @Composable RowScope.() -> Unit = { Text("立即同步") }

    /** Inviting another device to this device's sync. */
    @JvmField
    val syncSecondaryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pair_link_device)) }

    @JvmField
    val copySyncKeyLabel: @Composable RowScope.() -> Unit = { Text("复制恢复密钥") }

    /** Opens the disconnect confirmation. */
    @JvmField
    val syncDialogLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.label_l)) }

    @JvmField
    val createSyncLabel: @Composable RowScope.() -> Unit = { Text("开启同步") }

    /** Being invited by a device that already syncs. */
    @JvmField
    val setupSecondaryLabel: @Composable RowScope.() -> Unit = { Text("与已同步的设备配对") }

    /** Opens the join-with-recovery-key dialog. */
    @JvmField
    val setupDialogLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.label_o)) }

    @JvmField
    val submitKeyLabel: @Composable RowScope.() -> Unit = { Text("加入") }

    /** Confirms turning the sync switch off. */
    @JvmField
    val disableLabel: @Composable RowScope.() -> Unit = { Text("关闭同步") }

    /** Confirms disconnecting this device from the sync. */
    @JvmField
    val disconnectLabel: @Composable RowScope.() -> Unit = { Text("断开") }

    /** Copies the diagnostics. */
    @JvmField
    val clipboardLabel: @Composable RowScope.() -> Unit = { Text("复制") }

    @JvmField
    val sectionActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.init_pair_pc)) }

    @JvmField
    val dialogActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.init_pair_phone)) }

    /** The confirm button of the pairing's "compare" state: both devices show the same code. */
    @JvmField
    val confirmCodeLabel: @Composable RowScope.() -> Unit = { Text("配对码一致") }
}
