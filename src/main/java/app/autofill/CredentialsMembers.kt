package app.autofill

import android.content.pm.PackageManager
import app.autofill.credentials.AutofillIdentityResolver
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.DatasetPlans
import app.autofill.credentials.FormCluster
import app.autofill.credentials.FormSource
import app.autofill.credentials.FormType
import app.autofill.credentials.NodeInfo
import app.autofill.credentials.TokenStore
import cloud.ralvifen.password.autofill.VaultAutofillService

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
