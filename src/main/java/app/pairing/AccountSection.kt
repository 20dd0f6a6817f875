package app.pairing

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.AccountStatus

/**
 * Account parts of the settings screen, selected by [kind]:
 *  kind 0 — the account heading and status text and, while the account is signed in, signed out or
 *    authorizing, an action button for the [PairingViewModel] in [owner] that is disabled while [flag] is
 *    set; [state] holds the [AccountStatus], [payload] the Context.
 *  kind 1 — a button labelled with [payload] that hands the text of [state] to the callback in [owner];
 *    it is enabled once that text is not empty.
 */
class AccountSection private constructor(
  val kind: Int,
  val owner: Any,   // PairingViewModel [kind 0] | (String) -> Unit [kind 1]
  val state: MutableState<*>,
  val flag: MutableState<*>,
  val payload: Any,  // Context [kind 0] | button label [kind 1]
) : @Composable () -> Unit {
  constructor(onSubmit: (String) -> Unit, input: MutableState<String>, flag: MutableState<*>, label: String) :
    this(1, onSubmit, input, flag, label)

  constructor(pairing: PairingViewModel, context: Context, status: MutableState<AccountStatus>, busy: MutableState<Boolean>) :
    this(0, pairing, status, busy, context)

  /**
   * The private primary constructor lets only the two public constructors choose kind, which ties
   * kind to the types of owner, state, flag and payload that these casts expect.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  override operator fun invoke() {
    when (kind) {
      0 -> {
        val pairing = owner as PairingViewModel
        val context = payload as Context
        Text(stringResource(R.string.account_title), style = MaterialTheme.typography.titleMedium)
        val status = state.value as AccountStatus
        val text = when {
          // Errors are checked before the state, so a failed session storage or authorization is
          // shown whatever the state is.
          status.error == "session_storage" ->
            stringResource(R.string.account_failed_session_storage)
          status.error == "authorization_failed" ->
            stringResource(R.string.account_failed_authorization)
          status.state == "signed_in" -> stringResource(
            R.string.account_linked_as,
            if (status.name.isBlank()) status.username else status.name,
          )
          status.state == "authorizing" -> stringResource(R.string.account_authorizing)
          status.state == "signed_out" -> stringResource(R.string.account_revoked)
          status.state == "unavailable" -> stringResource(R.string.account_backend_unavailable)
          else -> stringResource(R.string.account_local_only)
        }
        Text(text)
        // The unavailable and local-only states get no button.
        if (status.state in listOf("signed_in", "signed_out", "authorizing")) {
          val enabled = !(flag.value as Boolean)
          OutlinedButton(
            onClick = { pairing.signOutOrCancel(context) },
            enabled = enabled,
          ) { Text(stringResource(R.string.label_a)) }
        }
      }
      else -> {
        // enabled uses the text at composition. The click reads state.value again, so it hands
        // over the text as it is at click time.
        val password = state.value as String
        val enabled = password.isNotEmpty()
        Button(
          onClick = { (owner as (String) -> Unit)(state.value as String) },
          enabled = enabled,
        ) { Text(payload as String) }
      }
    }
  }
}
