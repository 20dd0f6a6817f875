package lazyui

typealias ListContentScope = androidx.compose.foundation.lazy.LazyListScope
