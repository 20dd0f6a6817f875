// Stand-in for kotlinx.coroutines' ScopeCoroutine (internal API): the coroutine of a scope builder,
// whose parent a flow-context check skips. Only ConditionalResultCallback (a kind nothing
// constructs) tests for it.
package coroutines

abstract class ScopeCoroutine
