// The unlock lockout deadline (UnlockViewModel.lockoutUntil) under the name the unlock screen uses;
// until = the deadline in epoch millis.
package model

import app.vault.TimeMark

typealias LockoutState = TimeMark

val TimeMark.until: Long get() = millis
