package app.vault.ui

import activityresult.ManagedActivityResultLauncher

/**
 * The import screen's file pickers (kind 4 any file for .kdbx, 5 CSV types, 6 any file for
 * Bitwarden JSON): PickFileAction, which records the foreground time before launching.
 */
internal fun LaunchAction(launcher: ManagedActivityResultLauncher, kind: Int) = PickFileAction(launcher, kind)
