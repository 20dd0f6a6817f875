// kotlinx.coroutines' launch holder under the name the focus copy (app.focus.ReceiverActionFunction)
// gives it: the same holder as app.async.CoroutineLauncher.
package app.launch

typealias CoroutineLauncher = app.async.CoroutineLauncher
