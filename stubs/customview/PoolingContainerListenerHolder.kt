// Stand-in for androidx.customview's PoolingContainerListenerHolder (package-private in the library)
// as VaultScreensAndHelpers.listenerHolder keeps one in a view's tag; nothing calls it.
package customview

class PoolingContainerListenerHolder
