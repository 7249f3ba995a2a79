package packagecheck

/**
 * Component class names inside another app's package.
 */
object ComponentNames {

    /**
     * The class name under packageName, e.g. "com.example" and "ui.Main" give "com.example.ui.Main".
     */
    fun qualifyClassName(packageName: String, className: String): String = "$packageName.$className"
}
