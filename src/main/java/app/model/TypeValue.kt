/*
 * Wraps one type string, exposed both as a JVM field and through getType.
 */
package app.model

class TypeValue(
    @JvmField val type: String
) {
    fun getType(): String {
        return type
    }
}
