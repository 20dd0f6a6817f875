package direction

typealias ResolvedDirection = androidx.compose.ui.text.style.ResolvedTextDirection
