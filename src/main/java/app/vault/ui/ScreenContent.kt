// Content slots of the settings keys (PreferenceKeys, SyncKeys, ExportKeys, VaultButtonLabels, SettingsItems).
// No screen in the tree draws these keys, so what each slot showed is unknown; they draw nothing.
package app.vault.ui

import androidx.compose.runtime.Composer

/**
 * invoke returns Unit without touching the composer or reading kind, so every instance gives the
 * same result whatever its kind. This is not a data class, so equality is by identity: a newly
 * built ScreenContent(3) does not equal content3.
 */
class ScreenContent(val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = Unit

    companion object {
        @JvmField val content0 = ScreenContent(0)
        @JvmField val content1 = ScreenContent(1)
        @JvmField val content2 = ScreenContent(2)
        @JvmField val content3 = ScreenContent(3)
        @JvmField val content4 = ScreenContent(4)
        @JvmField val content5 = ScreenContent(5)
        @JvmField val content6 = ScreenContent(6)
        @JvmField val content7 = ScreenContent(7)
        @JvmField val content8 = ScreenContent(8)
        @JvmField val content9 = ScreenContent(9)
        @JvmField val content10 = ScreenContent(10)
        @JvmField val content11 = ScreenContent(11)
        @JvmField val content12 = ScreenContent(12)
        @JvmField val content13 = ScreenContent(13)
        @JvmField val content14 = ScreenContent(14)
        @JvmField val content15 = ScreenContent(15)
        @JvmField val content16 = ScreenContent(16)
        @JvmField val content17 = ScreenContent(17)
        @JvmField val content18 = ScreenContent(18)
        @JvmField val content19 = ScreenContent(19)
        @JvmField val content20 = ScreenContent(20)
        @JvmField val content21 = ScreenContent(21)
        @JvmField val content22 = ScreenContent(22)
        @JvmField val content23 = ScreenContent(23)
        @JvmField val content24 = ScreenContent(24)
    }
}

/**
 * Same shape as ScreenContent, with its own two shared instances, kinds 0 and 1. Its invoke also
 * returns Unit and emits nothing.
 */
class SettingsContent(val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = Unit

    companion object {
        @JvmField val content0 = SettingsContent(0)
        @JvmField val content1 = SettingsContent(1)
    }
}
