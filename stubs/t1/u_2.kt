// Stand-in for emoji2's TypefaceEmojiRasterizer as EmojiProcessCallback sees it: c holds the cache
// bits (the low two bits say whether the font has the glyph, bit 4 marks an excluded emoji), which
// the library keeps private.
package t1

class u_2 {
    @Volatile
    var c: Int = 0
}
