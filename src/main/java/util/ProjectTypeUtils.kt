/*
 * Each check tests fixed type numbers. Type 6 is both a resource type and a merge type, while 7 is
 * only a resource type. canSkipUnzip is true for 4, 5, 7 and the templates and false for 1, 2, 3
 * and 6.
 */
package util

/**
 * What an offline project's type number means: 1 spa, 2 shared and 3 business web resources,
 * 4 svga and 5 mp4 animations, 6 web games, 7 native games, 8000 to 8999 templates.
 */
object ProjectTypeUtils {
    /**
     * Inclusive at both ends: 8000 and 8999 are templates, 9000 is not.
     */
    private val templateTypes = 8000..8999

    /**
     * The type as it is reported in stats.
     */
    fun typeName(type: Int): String = type.toString()

    /**
     * Games register the packages they have in use, so their projects are not replaced while
     * they run.
     */
    fun isResourceType(type: Int): Boolean = type == 6 || type == 7

    /**
     * Web resources are served file by file and must be unpacked; other types may keep the
     * archive as it was downloaded when the project asks for it.
     */
    fun canSkipUnzip(type: Int): Boolean = type != 1 && type != 2 && type != 3 && type != 6

    /**
     * Web games and templates are assembled from a main package and its sub packages.
     */
    fun isMergeType(type: Int): Boolean = type == 6 || type in templateTypes

    /**
     * The game engine is shipped as a template project.
     */
    fun isEngineType(type: Int): Boolean = type in templateTypes
}
