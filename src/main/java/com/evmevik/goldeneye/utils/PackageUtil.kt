/*
 * Declares the PackageUtil singleton, which has no members.
 */
package com.evmevik.goldeneye.utils

object PackageUtil
