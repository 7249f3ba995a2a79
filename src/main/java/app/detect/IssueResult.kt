package app.detect

/**
 * 检测 Issue 的处理结果
 *
 * @property issue CrashIssue 当前操作相关的 CrashIssue 实例
 * @property code Int 状态码，0 表示成功
 * @property msg String? 状态码说明
 * @property isSuccess Boolean 处理结果是否成功
 */
class IssueResult(val issue : CrashIssue, val code: Int = 0, val msg: String? = "") {
    /**
     * Only code 0 counts as success; msg plays no part in it.
     */
    val isSuccess get() = code == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueResult) return false

        if (issue != other.issue) return false
        if (code != other.code) return false
        if (msg != other.msg) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal results hash alike; a null msg contributes 0.
     */
    override fun hashCode(): Int {
        var result = issue.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetectIssueStatus(issue=$issue, code=$code, msg=$msg)"
    }
}
