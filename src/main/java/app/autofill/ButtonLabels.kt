package app.autofill

import compose.ui.StringResources
import render.MaterialText
import androidx.compose.runtime.Composer

/** 按钮内容 slot：按 caseIndex 显示对应的字符串资源。 */ 
class ButtonLabels(val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * CANCEL_LABEL, SECOND_CANCEL_LABEL and THIRD_CANCEL_LABEL all show resource
     * 2131689520. Giving one of them its own text means changing its case alone.
     */
    companion object {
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
     * p0 is never read. p1 must be the composer and p2 an Int, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Unit { 
        val composer = p1 as Composer 
        val i = p2 as Int 
        when (caseIndex) { 
            0 -> { 
                // Drawing is replaced by composer.skipToGroupEnd() only when (i and 17) is 16 and skipping is
                // true. Other bit patterns always emit the label, and every case repeats this
                // test.
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    // Each label is looked up from its resource on every call through the
                    // composer, so it follows the current configuration.
                    MaterialText.text(StringResources.text(2131689547, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            1 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689536, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            2 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689520, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            3 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689520, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            4 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689537, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            5 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689522, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            6 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689531, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            7 -> { 
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689520, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
            else -> { 
                // Any caseIndex above 7, not just CLOSE_LABEL, falls here and shows
                // resource 2131689578.
                if ((i and 17) == 16 && composer.skipping) { 
                    composer.skipToGroupEnd() 
                } else { 
                    MaterialText.text(StringResources.text(2131689578, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) 
                } 
            } 
        } 
    } 
}
