package app.autofill

import cloud.ralvifen.password.autofill.AutofillSaveActivity

/**
 * Zero-argument callback on [AutofillSaveActivity]; [field] selects which of the activity's values it returns.
 */
internal class SaveProvider(
    private val activity: AutofillSaveActivity,
    private val field: Int,
) : () -> Any {
    /**
     * 0 returns h(), 1 returns f(), and any other value returns a().
     */
    override fun invoke(): Any = when (field) {
        0 -> {
            activity.h()
        }

        1 -> {
            activity.f()
        }

        else -> {
            activity.a()
        }
    }
}
