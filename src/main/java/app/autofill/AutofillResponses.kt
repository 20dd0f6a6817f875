package app.autofill

import cloud.ralvifen.password.R
import android.app.assist.AssistStructure
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.SaveRequest
import android.service.autofill.FillResponse
import android.view.autofill.AutofillId
import app.autofill.credentials.AppIdentity
import app.autofill.credentials.AutofillIdentityResolver
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.FillMode
import app.autofill.credentials.FormSource
import app.autofill.credentials.FormType
import app.autofill.credentials.MatchedEntry
import app.autofill.credentials.VaultMatcher
import app.autofill.credentials.WebIdentity
import app.messages.buildAutofillFields
import app.messages.classifyAutofillNodes
import app.autofill.credentials.FieldFill
import app.autofill.credentials.TokenStore
import app.ui2.planDatasets
import cloud.ralvifen.password.autofill.VaultAutofillService
import java.util.concurrent.CancellationException
import cloud.ralvifen.password.autofill.AutofillAuthActivity
import cloud.ralvifen.password.core.ApiResult
import org.json.JSONObject

/**
 * Schritte der Fill-Pipeline (Feld finden → Vault abfragen → Datensatz bauen).
 */
object AutofillResponses {

    /**
     * Bestimmt den Formular-Cluster für die Struktur: liegt das fokussierte Feld in einem Cluster,
     * gilt dieser (null, wenn er keinen Formulartyp hat). Liegt es in keinem Cluster, wird nur mit
     * [allowSameOriginFallback] weitergesucht; dann — wie ohne Fokusfeld — zählt der erste Cluster
     * in der Reihenfolge Login, Passwortwechsel, Benutzername, OTP, Registrierung.
     * Null, wenn kein Cluster oder keine Identität passt.
     */
    fun loginTarget(
        context: ContextWrapper,
        structure: AssistStructure,
        explicitFocusedId: AutofillId?,
        allowSameOriginFallback: Boolean,
    ): FillTarget? {
        val fields = structure.buildAutofillFields(explicitFocusedId, includeEmpty = false)
        val clusters = fields.nodes.classifyAutofillNodes()
        // Only enabled nodes can count as focused, and the first one found wins.
        val focusedNode = fields.nodes.firstOrNull { it.enabled }
        val focusedCluster = focusedNode?.let { node ->
            clusters.firstOrNull { cluster -> cluster.fields.any { it.node.ref == node.ref } }
        }
        val cluster = when {
            // A focused cluster with form type NONE yields null instead of falling through to the
            // other clusters.
            focusedCluster != null -> focusedCluster.takeIf { it.formType != FormType.NONE }
            // If the focus lies outside every cluster, give up unless the same-origin fallback is
            // allowed.
            focusedNode != null && !allowSameOriginFallback -> null
            else -> listOf(
                FormType.LOGIN,
                FormType.CHANGE_PASSWORD,
                FormType.USERNAME_STEP,
                FormType.OTP,
                FormType.SIGNUP,
            ).firstNotNullOfOrNull { type -> clusters.firstOrNull { it.formType == type } }
        } ?: return null
        val identity = AutofillIdentityResolver.resolve(cluster, context.packageName)
            ?: return null
        return FillTarget(fields, cluster, identity)
    }

    /**
     * Matchliste für dieses Ziel.
     *
     * **App:** nur Treffer mit Bewertung ab 4.
     *
     * **Web:** nur Treffer mit Bewertung 2 oder 3, und nur, wenn das Ziel https nutzt, ein lokaler
     * Host oder eine IP-Adresse ist, oder der Eintrag selbst eine `http://`-URL hat.
     */
    suspend fun fetchMatches(source: FormSource): List<MatchedEntry>? {
        val rpc = VaultRpc.callCore(
            "vault.match",
            JSONObject().apply {
                when (source) {
                    is AppIdentity -> put("package", source.packageName)
                    is WebIdentity -> put("url", source.scheme?.let { "$it://${source.host}" } ?: source.host)
                }
            },
            VaultMatcher::matches,
        )
        val matches = (rpc as? ApiResult.Ok)?.value ?: return null
        return matches.filter { entry ->
            when (source) {
                is AppIdentity -> entry.score >= 4
                is WebIdentity -> entry.score in 2..3 &&
                    (source.scheme == "https" || isLocalOrIpHost(source.host) ||
                        entry.url.trim().lowercase().startsWith("http://"))
            }
        }
    }

    /** localhost, *.localhost, IPv6-Literal in Klammern oder IPv4-Adresse. */
    private fun isLocalOrIpHost(host: String): Boolean {
        if (host == "localhost" || host.endsWith(".localhost") || host.startsWith("[")) return true
        val parts = host.split('.')
        return parts.size == 4 && parts.all { part ->
            part.length in 1..3 && part.all { it.isDigit() } && part.toInt() <= 255
        }
    }

    /**
     * Baut eine [FillResponse] aus der Matchliste (weniger Treffer, falls Einträge ohne bekannte
     * Feldwerte wegfielen): mit einem Open-Vault-Datensatz, wenn nichts passt und der Plan ihn
     * anbietet; ohne Response, wenn weder Datensatz noch SaveInfo entstünde.
     */
    suspend fun buildFillResponse(
        context: ContextWrapper,
        target: FillTarget,
        matches: List<MatchedEntry>,
        preferDeferredVerify: Boolean,
        verified: Boolean,
        allowOpenVault: Boolean,
    ): FillResponseHolder {
        val plans = planDatasets(
            form = target.cluster,
            source = target.source,
            matches = matches,
            forceVerify = preferDeferredVerify,
        )
        var count = 0
        val response = FillResponse.Builder()

        for (plan in plans.datasets) {
            // Once the user has verified, deferred-verify items are filled directly instead of
            // going through the auth activity.
            val mode = if (verified && plan.mode == FillMode.DEFERRED_VERIFY) {
                FillMode.INLINE
            } else {
                plan.mode
            }

            if (mode == FillMode.INLINE) {
                // Entries whose values cannot be resolved are skipped and not counted.
                val values = FillValueResolver.collectValues(plan) ?: continue
                response.addDataset(
                    AutofillResponseBuilder.buildDataset(
                        context,
                        target.structure,
                        plan,
                        values
                    )
                )
            } else {
                val entry = plan.entry
                val fills = plan.fills as List<FieldFill>
                // Only used to pick the subtitle of the locked dataset.
                val authPlan = DatasetPlan(entry, fills, mode)
                val intent = Intent(context, AutofillAuthActivity::class.java)
                    .putExtra("cloud.ralvifen.password.autofill.MODE", "fill")
                    .putExtra("cloud.ralvifen.password.autofill.ENTRY_ID", entry.id)
                    .putExtra("cloud.ralvifen.password.autofill.VERIFY", mode == FillMode.DEFERRED_VERIFY)
                // Falls back to the username when the title is blank.
                val label = entry.title.ifBlank { entry.username }
                val views = AutofillResponseBuilder.buildPresentation(
                    context,
                    label,
                    AutofillResponseBuilder.buildPresentationTitle(context, authPlan),
                )
                val builder = Dataset.Builder(views)
                    .setAuthentication(AutofillResponseBuilder.activityIntentSender(context, intent))
                for (fill in fills) {
                    // Null values are allowed here because the dataset requires authentication;
                    // the ids only mark which fields it covers.
                    builder.setValue(target.structure.autofillIdOf(fill.ref), null)
                }
                response.addDataset(builder.build())
            }
            count++
        }
        // The open-vault entry appears only when nothing else was offered and both the plan and
        // the caller permit it.
        if (count == 0 && plans.offerOpenVault && allowOpenVault) {
            // Anchors the open-vault dataset to the cluster's first field; first() throws on a
            // cluster with no fields.
            val node = target.cluster.fields.first().node
            val intent = Intent(context, AutofillAuthActivity::class.java)
                .putExtra("cloud.ralvifen.password.autofill.MODE", "open_vault")
            val title = context.getString(R.string.autofill_open_vault)
            val views = AutofillResponseBuilder.buildPresentation(context, title, context.getString(R.string.autofill_open_vault_sub))
            val dataset = Dataset.Builder(views)
                .setAuthentication(AutofillResponseBuilder.activityIntentSender(context, intent))
                .setValue(target.structure.autofillIdOf(node.ref), null)
                .build()
            response.addDataset(dataset)
            count++
        }

        val saveInfo = AutofillResponseBuilder.buildSaveInfo(target.structure, target.cluster)
        if (saveInfo != null) {
            response.setSaveInfo(saveInfo)
        }
        val hasSaveInfo = AutofillResponseBuilder.buildSaveInfo(target.structure, target.cluster) != null

        // Android rejects a FillResponse with neither datasets nor save info, so no response is
        // built.
        if (count == 0 && !hasSaveInfo) return FillResponseHolder(null, 0)

        return FillResponseHolder(response.build(), count)
    }

    /**
     * Offers to save the login typed into a save request's forms: it stays in TokenStore, and the
     * save activity opens with its token. The service reports success itself.
     */
    fun save(service: VaultAutofillService, request: SaveRequest) {
        try {
            val allFields = request.fillContexts.map { ctx ->
                buildAutofillFields(
                    ctx.structure,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ctx.focusedId else null,
                    true
                ).nodes
            }
            val candidate = findSaveCandidate(allFields, service.packageName, service::appLabel) ?: return
            val token = TokenStore.issueToken(candidate)
            service.startActivity(AutofillResponseBuilder.buildSaveIntent(service, token))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.w("MoonPassword", "save failed: ${e::class.java.simpleName}")
        }
    }

    /** Whether the stored password of [entry] is [password] (false when it can't be read). */
    suspend fun passwordMatches(entry: MatchedEntry, password: String): Boolean =
        (VaultRpc.revealField(entry.id, "password") as? ApiResult.Ok<*>)?.value == password
}
