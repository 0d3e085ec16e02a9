package android.support.v4.media

/**
 * The app's shared list and string helpers, merged into one class by the shrinker.
 */
object a_2 {
    /** The element [offset] places before the end of [list] (1 = the last one). */
    @JvmStatic
    fun d(offset: Int, list: List<*>): Any? = list[list.size - offset]

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun D(prefix: String, value: String?): String = prefix + value

    /** A builder starting with [value]. */
    @JvmStatic
    fun w(value: String?): StringBuilder = StringBuilder(value)
}
