/*
 * Makes sure a version code is stored; when none is found in memory or preferences, it clears
 * payment history, calls into ACache, then stores the version code.
 */
package com.evmevik

import com.evmevik.pay.util.PayHistoryUtil
import com.evmevik.util.ACache
import com.evmevik.util.SharedPreferencesUtil

class VersionConfig {

    companion object{
        private var cachedVersionCode:String? = null

        @JvmStatic
        fun ensureVersionCode(){
            if(cachedVersionCode.isNullOrEmpty()){
                cachedVersionCode = SharedPreferencesUtil.getString2(PaySdk.getContext(),"version_code",null)
                if(cachedVersionCode.isNullOrEmpty()){
                    cleanCacheData()
                    // cachedVersionCode stays null here, so the next call reads this stored value
                    // back.
                    SharedPreferencesUtil.putValue(PaySdk.getContext(),"version_code","124")
                }
            }
        }

        fun cleanCacheData(){
            PayHistoryUtil.clearHistory(PaySdk.getContext())
            val acache = ACache.b(PaySdk.getContext())
            acache?.a()
        }
    }
}
