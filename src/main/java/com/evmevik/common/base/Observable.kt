package com.evmevik.common.base

abstract class Observable<T> {

    private val observerList = arrayListOf<Observer<T>>()

}
