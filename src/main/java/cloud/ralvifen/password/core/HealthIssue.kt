package cloud.ralvifen.password.core

/** 一条健康检查问题 */
data class HealthIssue(val id: String, val title: String, val info: String)
