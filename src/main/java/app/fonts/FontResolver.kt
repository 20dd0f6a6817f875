package app.fonts

typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver
