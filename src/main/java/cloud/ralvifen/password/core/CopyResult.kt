package cloud.ralvifen.password.core

/** A value to copy plus the seconds after which the clipboard is cleared. */
data class CopyResult(val value: String, val clearAfterS: Int) {
    // `value` is left out of the string form.
    override fun toString(): String = "CopyResult(clearAfterS=$clearAfterS)"
}
