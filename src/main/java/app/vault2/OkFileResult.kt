package app.vault2

import java.io.File

/**
 * Represents a successful file read, holding the file and its size, with a short toString.
 */
data class OkFileResult(val file: File, val size: Long) : FileReadResult {
    override fun toString(): String = "Ok(file=$file, size=$size)"
}
