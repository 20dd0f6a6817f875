package app.autofill

import cloud.ralvifen.password.autofill.AutofillSaveActivity

/**
 * Zero-argument callback on [AutofillSaveActivity]; [field] selects which of the activity's values it returns.
 */
internal class SaveProvider(
    private val activity: AutofillSaveActivity,
    private val choice: Int,
) : () -> Any {
    /**
     * 0 returns updateExisting(), 1 returns chooseNew(), and any other value returns saveNew().
     */
    override fun invoke(): Any = when (choice) {
        0 -> {
            activity.updateExisting()
        }

        1 -> {
            activity.chooseNew()
        }

        else -> {
            activity.saveNew()
        }
    }
}
