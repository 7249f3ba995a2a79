/*
 * Exposes a ContentProvider whose only working operation is insert. An insert on a path containing
 * "fetch_update", with non-null values, makes ConfigManager apply the config string stored under
 * "local_cloud_torranor". If ConfigManager has no hostConfig yet, the update waits on a background
 * thread for ConfigManager.ready and then runs on the main thread. Query, type, delete and update
 * do nothing and return null or zero.
 */
package com.evmevik.cloudconfig.ipc

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import app.cloudconfig.CloudConfigHolder
import app.task.TaskScheduler
import com.evmevik.cloudconfig.core.ConfigManager

class ConfigProvider : ContentProvider() {
 
    override fun onCreate(): Boolean {
        return true
    }
    
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Nothing? {
        return null
    }
    
    override fun getType(uri: Uri): Nothing? {
        return null
    }
    
    /**
     * Always returns null, so callers get no row Uri even when an update runs.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // A set hostConfig counts as ready. An insert that arrives earlier is deferred rather than
        // dropped.
        if(ConfigManager.hostConfig != null){
            handleFetchUpdate(uri,values)
        }else{
            deferUpdate(uri, values)
        }
        return null
    }

    private fun deferUpdate(uri: Uri, values: ContentValues?) {
        // ready.block() waits on a background thread until ConfigManager is ready; the update
        // then runs on the main thread.
        Thread {
            // Each deferred insert starts its own thread, which blocks here with no timeout.
            ConfigManager.ready.block()
            TaskScheduler.shared.runOnMainThread {
                handleFetchUpdate(uri, values)
            }
        }.start()
    }

    private  fun handleFetchUpdate(uri: Uri, values: ContentValues?) {
        val path = uri.path
        if (path.isNullOrBlank() || !path.contains("fetch_update")) {
            return
        }
        // Values must be present but are not read; the config is taken from the stored
        // "local_cloud_torranor" string.
        values ?: return
        val config = CloudConfigHolder.getString("local_cloud_torranor","")
        if(!config.isNullOrBlank()){
            ConfigManager.updateRemoteConfig(config)
        }
    }
    
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
    
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
