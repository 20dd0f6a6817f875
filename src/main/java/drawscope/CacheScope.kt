package drawscope

typealias CacheScope = androidx.compose.ui.draw.CacheDrawScope
