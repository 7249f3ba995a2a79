/*
 * Defines a fixed set of named reverb presets as singleton objects, each holding six raw numbers.
 * Getters on the base class turn those numbers into usable values: the first becomes a
 * whole-number pre-delay, and the other five are divided by 100 to give fractions. The companion
 * lists every preset and looks one up by its name.
 */
package com.veldelin.module.service.media.model

sealed class Reverb {

    object Studio : Reverb() {
        override val name: String = "Studio"
        /**
         * Index order is fixed: pre-delay first, then density, diffusion, damping, wet level and
         * dry level. Every preset needs all six entries, or a getter throws
         * ArrayIndexOutOfBoundsException.
         */
        override val params: Array<Float> = arrayOf(10f, 10f, 20f, 0f, 100f, 50f)
    }

    object KTV : Reverb() {
        override val name: String = "KTV"
        override val params: Array<Float> = arrayOf(200f, 30f, 50f, 50f, 50f, 80f)
    }

    object Stereo : Reverb() {
        override val name: String = "Stereo"
        override val params: Array<Float> = arrayOf(200f, 60f, 10f, 50f, 50f, 30f)
    }

    object Talent : Reverb() {
        override val name: String = "Talent"
        override val params: Array<Float> = arrayOf(0f, 80f, 40f, 10f, 100f, 50f)
    }

    object CD : Reverb()  {
        override val name: String = "CD"
        override val params: Array<Float> = arrayOf(800f, 70f, 50f, 10f, 100f, 100f)
    }

    object Echo : Reverb()  {
        override val name: String = "Echo"
        override val params: Array<Float> = arrayOf(0f, 80f, 70f, 50f, 50f, 20f)
    }

    object Distant : Reverb()  {
        override val name: String = "Distant"
        override val params: Array<Float> = arrayOf(500f, 70f, 30f, 50f, 50f, 50f)
    }

    object Party : Reverb()  {
        override val name: String = "Party"
        override val params: Array<Float> = arrayOf(1000f, 40f, 20f, 50f, 70f, 50f)
    }

    object Church : Reverb()  {
        override val name: String = "Church"
        override val params: Array<Float> = arrayOf(500f, 90f, 15f, 60f, 100f, 60f)
    }

    object Piano : Reverb()  {
        override val name: String = "Piano"
        override val params: Array<Float> = arrayOf(500f, 25f, 40f, 30f, 100f, 70f)
    }

    object Hall : Reverb() {
        override val name: String = "Hall"
        override val params: Array<Float> = arrayOf(1500f, 80f, 20f, 80f, 100f, 60f)
    }

    object Natural : Reverb() {
        override val name: String = "Natural"
        override val params: Array<Float> = arrayOf(0f, 10f, 50f, 0f, 100f, 100f)
    }

    abstract val name: String
    abstract val params: Array<Float>

    /**
     * Truncates to Int rather than scaling; for example, Hall's 1500f gives 1500.
     */
    val preDelay get() = params[0].toInt()
    /**
     * Scales a 0–100 value to a fraction; for example, Hall's 80f gives 0.8f.
     */
    val density get() = params[1] / 100
    val diffusion get() = params[2] / 100
    val damping get() = params[3] / 100
    val wetLevel get() = params[4] / 100
    val dryLevel get() = params[5] / 100

    companion object {
        /**
         * Search order for findByName. Every name is distinct, so at most one preset can match.
         */
        val values: Array<Reverb> = arrayOf(
            Studio,
            KTV,
            Stereo,
            Talent,
            CD,
            Echo,
            Distant,
            Party,
            Church,
            Piano,
            Hall,
            Natural
        )

        // Falls back to Studio when no preset has the given name
        fun findByName(tag: String): Reverb {
            // Compares the whole name exactly, including case.
            return values.find { it.name == tag } ?: Studio
        }
    }

    override fun toString(): String {
        // Prints the derived values, not the raw array; Studio prints "params: 10, 0.1, 0.2, 0.0,
        // 1.0, 0.5".
        return "params: $preDelay, $density, $diffusion, $damping, $wetLevel, $dryLevel"
    }
}
