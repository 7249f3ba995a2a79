/*
 * Defines a fixed set of room presets, each a singleton holding six raw numbers, and turns those
 * numbers into the values callers read. The shared getters index into the subclass's values array
 * on every access, so a preset's array order is its contract. The companion keeps every preset in
 * one table and resolves a name to a preset from it.
 */
package app.audio4

sealed class RoomPreset {
    abstract val name: String
    /**
     * Each subclass must supply six entries in the order preDelay, roomSize, damping, diffusion,
     * wetLevel, dryLevel; a shorter array makes the later getters throw
     * ArrayIndexOutOfBoundsException.
     */
    abstract val values: Array<Float>

    val damping: Float
        get() = values[2] / 100

    val wetLevel: Float
        get() = values[4] / 100

    val preDelay: Int
        get() = values[0].toInt()

    val roomSize: Float
        get() = values[1] / 100

    val diffusion: Float
        get() = values[3] / 100

    val dryLevel: Float
        get() = values[5] / 100

    override fun toString(): String {
        // Prints the derived values in array order; for Studio this gives params: 10, 0.1, 0.2,
        // 0.0, 1.0, 0.5.
        return "params: $preDelay, $roomSize, $damping, $diffusion, $wetLevel, $dryLevel"
    }

    companion object PresetLookup {
        private val PRESETS by lazy { arrayOf(
            StudioPreset,
            KtvPreset,
            StereoPreset,
            TalentPreset,
            CdPreset,
            EchoPreset,
            DistantPreset,
            PartyPreset,
            ChurchPreset,
            PianoPreset,
            HallPreset,
            NaturalPreset
        ) }

        /**
         * Returns the same array instance each time, so a caller that writes into it changes the
         * table findByName searches.
         */
        val presets: Array<RoomPreset>
            get() = PRESETS

        /**
         * The check stays null-safe; an unknown name yields StudioPreset rather than failing.
         */
        fun findByName(tag: String): RoomPreset {
            // The table is built on first use, after the preset objects exist
            return presets.find { it?.name == tag } ?: StudioPreset
        }
    }

    object StudioPreset : RoomPreset() {
        private val presetName = "Studio"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            10f,  // preDelay
            10f,  // roomSize
            20f,  // damping
            0f,   // diffusion
            100f, // wetLevel
            50f   // dryLevel
        )
    }

    object KtvPreset : RoomPreset() {
        /**
         * findByName compares with ==, so only the exact string "KTV" selects this preset; "ktv"
         * falls back to StudioPreset.
         */
        private val presetName = "KTV"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            200f, // preDelay
            30f,  // roomSize
            50f,  // damping
            50f,  // diffusion
            50f,  // wetLevel
            80f   // dryLevel
        )
    }

    object StereoPreset : RoomPreset() {
        private val presetName = "Stereo"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            200f, // preDelay
            60f,  // roomSize
            10f,  // damping
            50f,  // diffusion
            50f,  // wetLevel
            30f   // dryLevel
        )
    }

    object TalentPreset : RoomPreset() {
        private val presetName = "Talent"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            0f,   // preDelay
            80f,  // roomSize
            40f,  // damping
            10f,  // diffusion
            100f, // wetLevel
            50f   // dryLevel
        )
    }

    object CdPreset : RoomPreset() {
        private val presetName = "CD"

        override val name: String
            get() = presetName

        /**
         * Both wetLevel and dryLevel are 100, so both scale to 1.0.
         */
        override val values: Array<Float> = arrayOf(
            800f, // preDelay
            70f,  // roomSize
            50f,  // damping
            10f,  // diffusion
            100f, // wetLevel
            100f  // dryLevel
        )
    }

    object EchoPreset : RoomPreset() {
        private val presetName = "Echo"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            0f,   // preDelay
            80f,  // roomSize
            70f,  // damping
            50f,  // diffusion
            50f,  // wetLevel
            20f   // dryLevel
        )
    }

    object DistantPreset : RoomPreset() {
        private val presetName = "Distant"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            500f, // preDelay
            70f,  // roomSize
            30f,  // damping
            50f,  // diffusion
            50f,  // wetLevel
            50f   // dryLevel
        )
    }

    object PartyPreset : RoomPreset() {
        private val presetName = "Party"

        override val name: String
            get() = presetName

        /**
         * Party's preDelay of 1000 passes through unscaled, while its wetLevel of 70 becomes 0.7.
         */
        override val values: Array<Float> = arrayOf(
            1000f, // preDelay
            40f,   // roomSize
            20f,   // damping
            50f,   // diffusion
            70f,   // wetLevel
            50f    // dryLevel
        )
    }

    object ChurchPreset : RoomPreset() {
        private val presetName = "Church"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            500f,  // preDelay
            90f,   // roomSize
            15f,   // damping
            60f,   // diffusion
            100f,  // wetLevel
            60f    // dryLevel
        )
    }

    object PianoPreset : RoomPreset() {
        private val presetName = "Piano"

        override val name: String
            get() = presetName

        override val values: Array<Float> = arrayOf(
            500f,  // preDelay
            25f,   // roomSize
            40f,   // damping
            30f,   // diffusion
            100f,  // wetLevel
            70f    // dryLevel
        )
    }

    object HallPreset : RoomPreset() {
        private val presetName = "Hall"

        override val name: String
            get() = presetName

        /**
         * Its preDelay of 1500 is the largest in the table.
         */
        override val values: Array<Float> = arrayOf(
            1500f, // preDelay
            80f,   // roomSize
            20f,   // damping
            80f,   // diffusion
            100f,  // wetLevel
            60f    // dryLevel
        )
    }

    object NaturalPreset : RoomPreset() {
        private val presetName = "Natural"

        override val name: String
            get() = presetName

        /**
         * Last entry in the table, so findByName reaches it only after checking the eleven presets
         * before it.
         */
        override val values: Array<Float> = arrayOf(
            0f,   // preDelay
            10f,  // roomSize
            50f,  // damping
            0f,   // diffusion
            100f, // wetLevel
            100f  // dryLevel
        )
    }
}
