/*
 * Empty final class whose type only distinguishes the PaymentMethod constructor overload.
 */
package com.base.paysdk.pay.model;

public final class SdkMarker {}
