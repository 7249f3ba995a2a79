package config

/**
 * Options handed to a gaze when it is attached; a gaze without options gets null.
 */
open class GazeConfig
