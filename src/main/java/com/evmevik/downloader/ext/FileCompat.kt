/*
 * Extensions that send delete, mkdirs and rename through ExtFileHelper with a Context and return
 * its Boolean result unchanged.
 */
package com.evmevik.downloader.ext

import android.content.Context
import java.io.File

fun File.deleteCompat(context: Context): Boolean {
    return ExtFileHelper.deleteFile(context,this)
}

fun File.mkdirsCompat(context: Context): Boolean {
    return ExtFileHelper.ensureDirectory(context,this)
}

fun File.renameToCompat(context: Context,dest: File):Boolean{
    return ExtFileHelper.moveFile(context,this,dest)
}
