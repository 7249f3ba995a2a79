/*
 * Abstract base for manager-level SDK error codes; it declares no members.
 */
package com.evmevik.sdk.errors;

public abstract class ManagerErrorCode implements SDKErrorCode {
}
