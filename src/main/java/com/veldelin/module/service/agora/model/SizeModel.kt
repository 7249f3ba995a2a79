/*
 * Carries a width and height, and its companion holds the built-in size tables per device level.
 * Each companion call builds new maps and lists. Lists run from largest to smallest, and every
 * size is 16:9.
 */
package com.veldelin.module.service.agora.model

/**
 * A video size in pixels, as the "resolution" entries of the agora_live cloud config give it.
 */
data class SizeModel(
    val width: Int,
    val height: Int,
) {
    /**
     * Levels outside 0 to 2 are absent from both maps, so a lookup there gives null.
     */
    companion object {
        /**
         * Encode sizes to try, best first, for device levels 0 (low) to 2 (high).
         */
        fun sizeListByLevel(): Map<Int, List<SizeModel>> = mapOf(
            0 to listOf(SizeModel(640, 360), SizeModel(480, 270)),
            1 to listOf(SizeModel(960, 540), SizeModel(640, 360), SizeModel(480, 270)),
            2 to listOf(SizeModel(1280, 720), SizeModel(960, 540), SizeModel(640, 360)),
        )

        /**
         * Encode sizes to try when the device level has no list of its own.
         */
        fun defaultSizeList(): List<SizeModel> = listOf(SizeModel(960, 540), SizeModel(640, 360), SizeModel(480, 270))

        /**
         * Capture size for device levels 0 (low) to 2 (high).
         */
        fun defaultSizeByLevel(): Map<Int, SizeModel> = mapOf(
            0 to SizeModel(640, 360),
            1 to SizeModel(960, 540),
            2 to SizeModel(1280, 720),
        )
    }
}
