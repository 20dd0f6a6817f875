// androidx.collection's LruCache under its R8 name.
package C

typealias e_2 = androidx.collection.LruCache<Any, Any>
