// The types of a layout node's setter and factory as ComposeUiNodes holds them; the node type itself
// is internal to Compose UI, so it stands as Any? here.
package compose.ui

typealias NodeSetter = (Any?, Any?) -> Unit

typealias NodeFactory = () -> Any?
