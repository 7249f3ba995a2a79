/*
 * Builds the quoted error texts for a missing or illegal named parameter.
 */
package com.evmevik.game

object ArgumentMessages
{
    fun missingArgumentMessage(argumentName: String): String
    {
        return "Missing parameter \"$argumentName\"."
    }

    fun illegalArgumentMessage(argumentName: String): String
    {
        return "Illegal parameter \"$argumentName\"."
    }
}
