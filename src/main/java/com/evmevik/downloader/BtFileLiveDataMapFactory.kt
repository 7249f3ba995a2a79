package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import com.evmevik.downloader.publish.BtFile

/**
 * Factory function for creating BtFile MutableLiveData maps
 */
private val BtFileLiveDataMapFactory = { HashMap<String, MutableLiveData<List<BtFile>>>() }
