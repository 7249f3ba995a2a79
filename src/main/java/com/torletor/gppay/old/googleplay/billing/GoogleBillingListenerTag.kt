/*
 * Names the billing stage that an event or tag message came from, each with a lowercase tag
 * string.
 */
package com.torletor.gppay.old.googleplay.billing

enum class GoogleBillingListenerTag(var tag:String) {

    QUERY(tag = "query"), PURCHASE(tag = "purchase"), CONNECTION(tag = "connection"),
    CONSUME(tag = "consume"), ACKNOWLEDGE(tag = "acknowledge"), HISTORY(tag = "history"),
    SYNC(tag = "sync"), SDK_CB(tag = "sdk_cb")

}
