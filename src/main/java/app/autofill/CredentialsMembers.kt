package app.autofill

import android.content.Context
import android.content.pm.PackageManager
import app.autofill.credentials.AutofillIdentityResolver
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.DatasetPlans
import app.autofill.credentials.FormCluster
import app.autofill.credentials.FormSource
import app.autofill.credentials.FormType
import app.autofill.credentials.NodeInfo
import app.autofill.credentials.TokenStore
import app.vault2.AutofillSettings
import cloud.ralvifen.password.autofill.VaultAutofillService
import kotlinx.coroutines.flow.StateFlow

// The autofill model's members under the names the fill and save pipeline calls them by.

/** Whether the form is one the service fills (login, username step, password change, one-time code). */
fun FormCluster.isInteractive(): Boolean = isInteractive

val FormCluster.formType: FormType get() = state

fun FormCluster.resolveState(): FormType = state

/** A node's index in its fill context (the ref the AutofillIds are kept under). */
val NodeInfo.index: Int get() = ref

/** Where [cluster] lives (AutofillIdentityResolver.resolve); null for this app's own forms. */
fun AutofillIdentityResolver.fromCluster(cluster: FormCluster, ownPackage: String): FormSource? =
    resolve(cluster, ownPackage)

/** The store itself, under the name SaveAutofillTask reaches it by. */
internal val TokenStore.instance: TokenStore get() = this

val DatasetPlans.plans: List<DatasetPlan> get() = datasets

/** The user-visible name of the app [packageName], or the package name when it has none. */
fun VaultAutofillService.appLabel(packageName: String): String = try {
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    packageName
}

// AutofillSettings under the names its autofill readers use: the holder of the one instance, and
// the require-auth flag as a state.

val AutofillSettings.Companion.lockHolder: AutofillSettings.Companion get() = this

fun AutofillSettings.Companion.forContext(context: Context): AutofillSettings = get(context)

/** Whether every fill must be confirmed with the master password. */
val AutofillSettings.requireAuthState: StateFlow<Boolean> get() = requireAuth

val AutofillSettings.state: StateFlow<Boolean> get() = requireAuth
