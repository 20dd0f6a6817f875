package cloud.ralvifen.password.core

/** 附件摘要：[name]=附件名。 */
data class VaultAttachment(val name: String, val size: Long)
