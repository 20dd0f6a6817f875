// Stand-in for emoji2's package-private EmojiProcessor.EmojiProcessCallback, which the app can't
// implement from its own package: getResult, and handleEmoji (false stops the scan).
package emoji

interface EmojiProcessCallback {
    fun getResult(): Any

    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean
}
