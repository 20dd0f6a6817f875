package app.common

/** The text a field map holds for [key], or [default] when it holds none. */
fun findFieldValue(values: Map<*, *>, key: Any?, default: String?): String? = values[key] as String? ?: default
