// Stand-in for the R8-merged (line, column) pair that render.CursorPosition.toCoordinate builds (its
// library class is unclear; nothing calls it).
package R1

class o_2(@JvmField val a: Int, @JvmField val b: Int)
