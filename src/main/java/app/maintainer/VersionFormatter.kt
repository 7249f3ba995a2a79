package app.maintainer

import java.util.Locale

/**
 * 版本号格式化工具 - 将版本号字符串格式化为版本代码
 * 
 * 版本号格式:X.Y.Z (如:3.8.1)
 * 版本代码格式:X 后接各补齐两位的 Y 和 Z (如:30801)
 * 
 * 支持的输入:
 * - "3.8.1"
 * - "3.8.1.2"
 * - "3.8.1-test"
 * 
 * 例如:
 * - "3.8.1" => 30801
 * - "3.8.1-test" => 30801
 * 
 * 不足三段时原样返回
 * @return 版本代码
 * @throws NumberFormatException 如果前三段不是数字
 */
fun String.toVersionCode(): String {
    // 提取版本号部分(忽略'-'之后的内容)
    val numPart = substringBefore('-').split(".")

    // Two segments or fewer, e.g. "3.8", returns the input unchanged rather than a code.
    if (numPart.size < 3) {
        // 版本号不足三段,直接返回原字符串
        return this;
    }

    val parts = if (numPart.size > 3) {
        numPart.subList(0, 3) // 只保留前三段
    } else {
        numPart
    }

    // 格式化为版本代码,后两段各补齐两位
    return String.format(
        Locale.US,
        "%d%02d%02d",
        parts[0].toInt(),
        parts[1].toInt(),
        parts[2].toInt()
    )
}
