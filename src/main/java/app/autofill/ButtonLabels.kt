/*
 * Supplies the text for autofill dialog buttons as a three-argument composable slot. Each shared
 * instance fixes an index, and invoke maps that index to one string resource, looks it up through
 * StringResources.text and hands it to MaterialText.text. The trailing arguments to
 * MaterialText.text are the same in every case. The composer and change flags arrive untyped and
 * are cast on entry. Each branch first checks the flags and the composer's skipping state, so an
 * unchanged label can be skipped instead of redrawn.
 */
package app.autofill

import cloud.ralvifen.password.R
import compose.ui.StringResources
import render.MaterialText
import androidx.compose.runtime.Composer

/** 按钮内容 slot：按 caseIndex 显示对应的字符串资源。 */ 
class ButtonLabels(val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * CANCEL_LABEL, SECOND_CANCEL_LABEL and THIRD_CANCEL_LABEL all show resource
     * R.string.autofill_cancel. Giving one of them its own text means changing its case alone.
     */
    companion object {
        /**
         * The nine shared instances carry nothing but caseIndex, numbered 0 through 8 in
         * declaration order, and that number alone picks the branch in invoke. Renumbering them
         * changes which text each label shows.
         */
        @JvmField val UPDATE_PASSWORD_LABEL = ButtonLabels(0)
        @JvmField val SAVE_AS_NEW_LABEL = ButtonLabels(1)
        @JvmField val CANCEL_LABEL = ButtonLabels(2)
        @JvmField val SECOND_CANCEL_LABEL = ButtonLabels(3)
        @JvmField val SAVE_LABEL = ButtonLabels(4)
        @JvmField val CONFIRM_LABEL = ButtonLabels(5)
        @JvmField val OPEN_APP_LABEL = ButtonLabels(6)
        @JvmField val THIRD_CANCEL_LABEL = ButtonLabels(7)
        @JvmField val CLOSE_LABEL = ButtonLabels(8)

    }

    /**
     * scope is never read. composerArg must be the composer and changedArg an Int, or the casts throw
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Unit { 
        val composer = composerArg as Composer 
        // changed is read only in the skip test and is not passed on; each MaterialText.text call
        // gets its own constant flags instead.
        val changed = changedArg as Int 
        // For example, changed = 48 gives 48 and 17 = 16, so a skipping composer skips. changed =
        // 17 or 0 gives 17 or 0, so the label is drawn even while skipping is true.
        when (caseIndex) { 
            0 -> { 
                // Drawing is replaced by composer.skipToGroupEnd() only when (changed and 17) is 16 and skipping is
                // true. Other bit patterns always emit the label, and every case repeats this
                // test.
                if ((changed and 17) == 16 && composer.skipping) { 
                    // Skipping keeps what the group emitted on its last drawn pass, so a skipped
                    // label still shows the string resolved then.
                    composer.skipToGroupEnd() 
                } else { 
                    // The resource is looked up with the composer on every pass that is not
                    // skipped, and only the resource id differs between branches.
                    MaterialText.text(StringResources.text(R.string.autofill_save_update, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            1 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_save_as_new, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            2 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            3 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            4 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_save_button, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            5 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_confirm, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            6 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_open_app, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            7 -> { 
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.autofill_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            else -> { 
                // Any caseIndex above 7, not just CLOSE_LABEL, falls here and shows
                // resource R.string.close_dialog.
                if ((changed and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(R.string.close_dialog, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
        } 
    } 
}
