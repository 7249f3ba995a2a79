/*
 * Declares an empty object with no members.
 */
package com.evmevik.offline_webview

object StatisticConstants
