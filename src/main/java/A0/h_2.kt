// The types of ComposeUiNode's node setter (h_2) and factory (n_2) under their R8 names; the node
// type itself is internal to Compose UI, so it stands as Any? here.
package A0

typealias h_2 = (Any?, Any?) -> Unit

typealias n_2 = () -> Any?
