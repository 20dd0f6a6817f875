// Stand-in for Compose's internal AndroidFontLoader (R8 merged it into scroll.Loader; kind 5 is the font loader), which the library keeps internal: it loads no fonts.
package scroll

class Loader(val kind: Int)
