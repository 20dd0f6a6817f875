// Stand-in for androidx.customview's PoolingContainerListenerHolder (package-private in the library)
// as TypefaceCompatBase.listenerHolder keeps one in a view's tag; nothing calls it.
package customview

class PoolingContainerListenerHolder
