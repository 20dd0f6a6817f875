/*
 * Supplies a fresh random UUID string for kind 0 and null for any other kind; the companion keeps
 * one shared instance per kind 0 to 2.
 */
package app.lambda

import java.util.UUID

class UuidSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER: () -> Any? = UuidSupplier(0)

        @JvmField
        val NULL_SUPPLIER: () -> Any? = UuidSupplier(1)

        @JvmField
        val EMPTY_SUPPLIER: () -> Any? = UuidSupplier(2)
    }
}
