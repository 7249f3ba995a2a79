/*
 * Checks a FilterCond expression tree against public parameters of the running app. evaluate
 * recurses through AND, OR and NOT nodes and sends every other node to matchField, which picks a
 * PubPara field by field_name and compares it through compare. The parameters are built lazily on
 * the first evaluate and cached in currentParams.
 */
package com.evmevik.cyvaren.base.utils

import app.netconfig.AppContext
import app.netconfig.AppNetConfigHolder
import com.evmevik.scommon.FilterCond
import com.evmevik.scommon.Op
import com.evmevik.scommon.PubPara

class NotifyChecker {
    /** 运算符比较统一实现 */
    fun <T : Comparable<T>> compare(left: T, right: T, list: List<T?>, op: Op): Boolean {
        return when (op) {
            Op.OP_EQUAL -> left == right
            Op.OP_NE -> left != right
            Op.OP_GT -> left > right
            Op.OP_GTE -> left >= right
            Op.OP_LT -> left < right
            Op.OP_LTE -> left <= right
            Op.OP_IN -> list.any { it == left }
            Op.OP_NOT_IN -> list.none { it == left }
            else -> false
        }
    }

    /** 递归解析 FilterCond */
    fun evaluate(cond: FilterCond?, log: Boolean = true): Boolean {
        // A null condition, including a null sub-condition, counts as not matched.
        if (cond == null) {
            NetLogger.debug("NotifyChecker", "notifyFilterCheck: exp null")
            return false
        }

        if (currentParams == null) {
            loadPubParams()
        }

        val result = when (cond.op) {
            // Nested calls pass log=false, so only the top-level result is logged; an AND with no
            // sub_conds is true and an OR with none is false.
            Op.OP_AND -> cond.sub_conds.all { evaluate(it, false) }
            Op.OP_OR -> cond.sub_conds.any { evaluate(it, false) }
            // NOT looks only at the first sub-condition and is false when there is none.
            Op.OP_NOT -> cond.sub_conds.firstOrNull()?.let { !evaluate(it, false) } ?: false
            else -> matchField(cond)
        }

        if (log) {
            NetLogger.debug("NotifyChecker", "notifyFilterCheck: exp=${cond.raw_expr} result=$result")
        }
        return result
    }

    fun matchField(cond: FilterCond): Boolean {
        // Without parameters nothing matches, though evaluate loads them first.
        val params = currentParams ?: return false

        // A null string parameter matches any condition, so e.g. when did is null every rule on
        // did passes; gender and os_type compare their value as a Long against int_val or
        // int_vals.
        return when (cond.field_name) {
            // String type
            "did" -> params.did?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "cha" -> params.cha?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "cou" -> params.cou?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "lan" -> params.lan?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "pkg" -> params.pkg?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "rel" -> params.rel?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true

            "gender" -> compare(params.gender.value.toLong(), cond.int_val, cond.int_vals, cond.op)
            "os_type" -> compare(params.os_type.value.toLong(), cond.int_val, cond.int_vals, cond.op)
            "os_ver" -> params.os_ver?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "os_api_ver" -> params.os_api_ver?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "biz_ver" -> params.biz_ver?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "sub_cha" -> params.sub_cha?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true
            "ver" -> params.ver?.let { compare(it, cond.str_val, cond.str_vals, cond.op) } ?: true

            // Int type
            "verc" -> compare(params.verc, cond.int_val, cond.int_vals, cond.op)

            else -> {
                // Unknown field names do not restrict the result.
                true
            }
        }
    }

    /**
     * Filled only while null, so later changes to the app context or network config are not seen
     * until loadPubParams runs again or this is set back to null.
     */
    var currentParams: PubPara? = null

    /**
     * Builds the parameters from the application and the network config and converts them with
     * toPubPara; calling it again replaces the cache.
     */
    fun loadPubParams() {
        currentParams = buildPublicParams(
            AppContext.application,
            AppNetConfigHolder.appNetConfig
        ).toPubPara()
        if (CyvarenState.enabled) {
            NetLogger.debug("NotifyChecker", "currentPubParam=$currentParams")
        }
    }

    companion object
}
