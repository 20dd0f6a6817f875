/*
 * Holds a snapshot of update status and maps it to the next update step to offer the user.
 */
package app.flow

data class UpdateState(
    val enabled: Boolean,
    val auto: Boolean,
    val state: String,
    val currentCode: Long,
    val currentName: String,
    val latestCode: Long,
    val latestName: String,
    val notes: String,
    val mandatory: Boolean,
    val received: Long,
    val total: Long,
    val readyPath: String,
    val errorCode: String,
    val errorMessage: String,
) {
    /**
     * Checks enabled first, so a disabled updater yields NONE whatever its state; any state string
     * not listed here falls back to CHECK.
     */
    fun resolveAction() = when {
        !this.enabled -> UpdateStep.NONE
        this.state == "ready" -> UpdateStep.INSTALL
        this.state == "available" -> UpdateStep.DOWNLOAD
        this.state == "downloading" -> UpdateStep.NONE
        this.state == "checking" -> UpdateStep.NONE
        else -> UpdateStep.CHECK
    }

    companion object
}
