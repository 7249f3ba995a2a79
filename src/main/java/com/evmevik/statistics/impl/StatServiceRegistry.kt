package com.evmevik.statistics.impl

import com.evmevik.common.utils.ServiceLocator
import app.analytics.Logger

object StatServiceRegistry {


    val service: Logger by lazy {
        ServiceLocator.ServiceLocatorHolder[Logger::class.java]
    }


}
