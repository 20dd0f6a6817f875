package app.autofill

import cloud.ralvifen.password.autofill.AutofillSaveActivity

/**
 * Zero-argument callback on [AutofillSaveActivity]; [choice] selects which of the activity's choices it runs.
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
