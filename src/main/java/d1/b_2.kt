// androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry under its R8 name.
package d1

typealias b_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
