/*
 * Function object whose every invocation returns the current DefaultValueHolder.value.
 */
package app.ui

internal object DefaultValueProvider : () -> Any {

    override fun invoke(): Any = DefaultValueHolder.value
}
