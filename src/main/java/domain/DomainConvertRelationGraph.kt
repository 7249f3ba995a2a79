/*
 * Keeps domain rewrites in two caches, one per relation type, and maps a rewritten domain back to
 * its source. put picks the cache by type under a lock on the object; convert undoes a backup
 * mapping first, then a dynamic one.
 */
package domain

import com.evmevik.domain_optimization_api.domain.relation.DomainRelationType
import com.evmevik.domain_optimization_api.utils.DomainOptLogger

object DomainConvertRelationGraph {
    private val dynamicDomains = DomainRelationCache()
    private val backupDomains = DomainRelationCache()

 

    fun put(from:String,to:String,type: DomainRelationType){
        synchronized(this){
            DomainOptLogger.debug("DomainConvertRelationGraph","put $from -> $to : $type")
            val cache = when(type){
                DomainRelationType.DynamicDomain -> dynamicDomains
                DomainRelationType.BackupDomain -> backupDomains
            }
            cache.put(from,to)
        }

    }

    fun convert(value:String):String{
        var cur = value
        // With a backup mapping a->b, convert("b") yields "a"; a value with no entry passes
        // through unchanged.
        cur = backupDomains.get(cur) ?: cur
        cur = dynamicDomains.get(cur) ?: cur
        return cur
    }


}
