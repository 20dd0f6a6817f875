@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi

typealias ItemProvider = androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
