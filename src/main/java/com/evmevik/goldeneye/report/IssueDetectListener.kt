/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.evmevik.goldeneye.report

interface IssueDetectListener
