package com.evmevik.goldeneye.utils

/**
 * Statistic and ApiPath declare no values.
 */
object Constants {

    object Statistic {
    }

    object ApiPath {
    }

}
