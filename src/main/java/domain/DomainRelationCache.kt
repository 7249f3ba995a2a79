/*
 * Stores each domain mapping in both directions, each side in an LruCache of 30 entries; get reads
 * only the reverse side, giving a target's source or null.
 */
package domain

import android.util.LruCache

class DomainRelationCache {
    private  val reverseCache = LruCache<String,String>(30)
    private  val forwardCache = LruCache<String,String>(30)

    fun put(from:String,to:String){
        forwardCache.put(from, to)
        reverseCache.put(to, from)
    }

    fun get(newDomain: String) : String?{
        return reverseCache.get(newDomain)
    }
}
