package app.autofill

import android.content.pm.PackageManager
import cloud.ralvifen.password.autofill.VaultAutofillService

/** The user-visible name of the app [packageName], or the package name when it has none. */
fun VaultAutofillService.appLabel(packageName: String): String = try {
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}
