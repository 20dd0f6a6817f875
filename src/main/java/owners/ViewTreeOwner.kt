package owners

typealias ViewTreeOwner = androidx.lifecycle.LifecycleOwner
