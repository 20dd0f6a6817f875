// Stand-in for emoji2's TypefaceEmojiRasterizer as EmojiProcessCallback sees it: cache holds the
// cache bits (the low two bits say whether the font has the glyph, bit 4 marks an excluded emoji),
// which the library keeps private.
package emoji

class TypefaceEmojiRasterizer {
    @Volatile
    var cache: Int = 0
}
