/*
 * Abstract base class that keeps a private list of observers of T.
 */
package com.evmevik.common.base

import com.evmevik.frame.network.binder.Observer

abstract class Observable<T> {

    private val observerList = arrayListOf<Observer<T>>()

}
