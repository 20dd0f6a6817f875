package app.vault.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

// The create and unlock screens' composable lambdas: the create screen's warning card and the
// labels of the key file and quick unlock buttons.
object StartScreenLabels {
    val createWarningContent: @Composable ColumnScope.() -> Unit = {
        Text(
            "主密码只保存在你的记忆里，我们无法帮你找回。忘记主密码后，密码库将无法打开。",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val chooseKeyFileLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_key_file_optional))
    }

    val clearKeyFileLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.key_file_clear))
    }

    val addKeyFileLabel: @Composable RowScope.() -> Unit = {
        Text("使用密钥文件")
    }

    val biometricUnlockLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_quick_unlock))
    }
}
