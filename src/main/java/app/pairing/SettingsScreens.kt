/*
 * Renders one settings-screen element per instance: the integer kind chooses the composable, and a
 * single shared MutableState carries both input and output. Button kinds only set a Boolean state
 * to true, so whoever reads that state must act on it and reset it. Text kinds read the String
 * state on each recomposition and write every edit back into it. The caller must pass a state
 * whose value type matches the kind, because each branch casts it.
 */
package app.pairing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.messages.LabelValueRow
import cloud.ralvifen.password.R

/**
 * Pieces of the settings screens, selected by [kind]: the version rows (kind 0), buttons that act on
 * [state] (kinds 1–3 and 5–8), a password field with a heading (kind 4) and a plain text field (any
 * other kind), both editing the text in [state].
 */
class SettingsScreens(
  val state: MutableState<*>,
  val kind: Int,
) : @Composable () -> Unit {
  @Suppress("UNCHECKED_CAST")
  @Composable
  override operator fun invoke() {
    when (kind) {
      0 -> {
        LabelValueRow(
          label = stringResource(R.string.label_i),
          value = "1.0.127 (127)",
        )
        // A blank agents string, whether empty or whitespace only, is shown as an em dash instead
        // of an empty value.
        val agents = state.value as String
        LabelValueRow(
          label = stringResource(R.string.label_j),
          value = if (agents.isBlank()) "\u2014" else agents,
        )
      }
      // remember keeps the same onClick lambda across recompositions, so the Button receives an
      // unchanged argument each time.
      1 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_l)) }
      2 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_o)) }
      3 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_p)) }
      4 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.label_m))
        // Each keystroke replaces the whole String in state; the field redraws from state.value,
        // so typed text appears only because this write triggers recomposition.
        OutlinedTextField(
          value = state.value as String,
          onValueChange = remember { { text: String -> (state as MutableState<String>).value = text } },
          label = { Text(stringResource(R.string.label_x)) },
          visualTransformation = PasswordVisualTransformation(),
          singleLine = true,
        )
      }
      5 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_w)) }
      6 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_y)) }
      7 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_ak)) }
      8 -> Button(
        onClick = remember { { (state as MutableState<Boolean>).value = true } },
      ) { Text(stringResource(R.string.label_am)) }
      else -> run {
        val value = state.value as String
        OutlinedTextField(
          value = value,
          onValueChange = remember { { id: String -> (state as MutableState<String>).value = id } },
          label = { Text(stringResource(R.string.label_ao)) },
          singleLine = true,
        )
      }
    }
  }
}
