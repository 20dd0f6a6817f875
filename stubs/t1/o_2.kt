// Stand-in for emoji2's package-private EmojiProcessor.EmojiProcessCallback, which the app can't
// implement from its own package: a = getResult, b = handleEmoji (false stops the scan).
package t1

interface o_2 {
    fun a(): Any

    fun b(charSequence: CharSequence, start: Int, end: Int, rasterizer: u_2): Boolean
}
