// Stand-in for the R8-merged superclass of TypefaceCompatBase (no library class of its own); nothing
// builds a TypefaceCompatBase, so it carries no members.
package p1

abstract class g_2
