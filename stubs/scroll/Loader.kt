// Stand-in for Compose's internal AndroidFontLoader (its caller passes kind 5, the font loader), which the library keeps internal: it loads no fonts.
package scroll

class Loader(val kind: Int)
