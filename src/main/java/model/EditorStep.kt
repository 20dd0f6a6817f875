// The state that ViewActionHandler kind 11 sets (R8 typed it by another use of the same lambda
// group): the only kind-11 action is built on the create screen's KDF level.
package model

typealias EditorStep = KdfLevel
