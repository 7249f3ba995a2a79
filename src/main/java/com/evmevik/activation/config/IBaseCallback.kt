/*
 * Memberless marker type, parameterised by the response entry type.
 */
package com.evmevik.activation.config

interface IBaseCallback<T>
