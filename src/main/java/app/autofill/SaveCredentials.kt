package app.autofill

import app.autofill.credentials.AppIdentity
import app.autofill.credentials.AutofillIdentityResolver
import app.autofill.credentials.ClassifiedNode
import app.autofill.credentials.FormCluster
import app.autofill.credentials.SaveCandidate
import app.autofill.credentials.WebIdentity
import app.messages.classifyAutofillNodes
import structure.FieldNode

/**
 * What the user typed into the forms of a save request ([contexts]: the nodes of each fill
 * context, oldest first), as a login to offer for saving: the password of the last form that has
 * one (a new password before the current one), the username of that form or, when it has none, the
 * last username typed before it (a username step on an earlier page). Null without a password or
 * outside any app or web page this app may save for ([ownPackage] is this app).
 */
internal fun findSaveCandidate(
    contexts: List<List<FieldNode>>,
    ownPackage: String,
    appLabel: (String) -> String,
): SaveCandidate? {
    val clusters = contexts.flatMap { it.classifyAutofillNodes() }
    val withPassword = clusters.lastOrNull { passwordOf(it) != null } ?: return null
    val password = passwordOf(withPassword) ?: return null
    val username = valueOf(withPassword.findUsernameField())
        ?: clusters.subList(0, clusters.indexOf(withPassword)).asReversed()
            .firstNotNullOfOrNull { valueOf(it.findUsernameField()) }
        ?: ""
    return when (val target = AutofillIdentityResolver.resolve(withPassword, ownPackage)) {
        is AppIdentity -> SaveCandidate(username, password, target, "androidapp://${target.packageName}", appLabel(target.packageName))
        is WebIdentity -> SaveCandidate(username, password, target, "${target.scheme ?: "https"}://${target.host}", target.host)
        null -> null
    }
}

private fun passwordOf(cluster: FormCluster): String? =
    (cluster.newPasswordFields() + cluster.passwordFields()).firstNotNullOfOrNull { valueOf(it) }

private fun valueOf(field: ClassifiedNode?): String? =
    (field?.node?.autofillValue ?: field?.node?.text)?.takeIf { it.isNotEmpty() }
