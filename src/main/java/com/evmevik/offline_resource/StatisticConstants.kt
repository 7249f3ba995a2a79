/*
 * Declares a singleton object that has no fields or functions.
 */
package com.evmevik.offline_resource

object StatisticConstants
