package com.evmevik.downloader.ext

import android.content.Context

import java.io.File

/**
 * 删除文件（SAF 兼容）
 *
 * 使用示例：
 * ```
 * val file = File("/path/to/file")
 * if (file.deleteCompat(context)) {
 *     // 文件已删除
 * }
 * ```
 *
 * @param context 应用上下文
 * @return 是否成功删除
 */
fun File.deleteCompat(context: Context): Boolean {
    // Delegates to ExtFileHelper, so paths that need the document-file route and plain paths share
    // one entry point; returns false rather than throwing on failure.
    return ExtFileHelper.deleteFile(context, this)
}

/**
 * 创建目录（SAF 兼容）
 *
 * 使用示例：
 * ```
 * val dir = File("/path/to/new/dir")
 * if (dir.mkdirsCompat(context)) {
 *     // 目录已创建
 * }
 * ```
 *
 * @param context 应用上下文
 * @return 是否成功创建
 */
fun File.mkdirsCompat(context: Context): Boolean {
    // Same delegation for directory creation; RandomAccessFileCompat relies on this to create a
    // missing parent before opening.
    return ExtFileHelper.mkdirs(context, this)
}

/**
 * 重命名/移动文件（SAF 兼容）
 *
 * 使用示例：
 * ```
 * val file = File("/path/to/old")
 * val newFile = File("/path/to/new")
 * if (file.renameToCompat(context, newFile)) {
 *     // 重命名成功
 * }
 * ```
 *
 * @param context 应用上下文
 * @param dest 目标文件
 * @return 是否成功重命名
 */
fun File.renameToCompat(context: Context, dest: File): Boolean {
    // Both source and destination go to ExtFileHelper, which decides how the move is done.
    return ExtFileHelper.renameTo(context, this, dest)
}
