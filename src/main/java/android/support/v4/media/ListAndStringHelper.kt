package android.support.v4.media

/**
 * The app's shared list and string helpers, merged into one class by the shrinker.
 */
object ListAndStringHelper {
    /** The element [offset] places before the end of [list] (1 = the last one). */
    @JvmStatic
    fun fromEnd(offset: Int, list: List<*>): Any? = list[list.size - offset]

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concat(prefix: String, value: String?): String = prefix + value

    /** A builder starting with [value]. */
    @JvmStatic
    fun builderOf(value: String?): StringBuilder = StringBuilder(value)
}
