/*
 * Maps a progress value and a table name to an integer code. Progress 1, 3 or 4 with
 * "assembling_blocks" or "art_boxes" gives a code from 107 to 112; for example, (3, "art_boxes")
 * gives 110. Every other pair, nulls included, gives -1.
 */
package app.mapping.status

object StatusCodes {

    @JvmStatic
    fun codeFor(progress: Int?, tableName: String?): Int =
        when (progress) {
            1 -> when (tableName) {
                "assembling_blocks" -> 109
                "art_boxes" -> 112
                else -> -1
            }
            3 -> when (tableName) {
                "assembling_blocks" -> 107
                "art_boxes" -> 110
                else -> -1
            }
            4 -> when (tableName) {
                "assembling_blocks" -> 108
                "art_boxes" -> 111
                else -> -1
            }
            else -> -1
        }
}
