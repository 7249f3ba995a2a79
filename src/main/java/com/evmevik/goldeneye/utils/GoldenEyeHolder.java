/*
 * Holds one shared instance of itself and no other state or behavior.
 */
package com.evmevik.goldeneye.utils;

public final class GoldenEyeHolder {

    public final static GoldenEyeHolder instance = new GoldenEyeHolder();
}
