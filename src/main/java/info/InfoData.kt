package info

/**
 * What the bottom-of-list footer reads from the goods list data: the bottom type, which picks
 * the footer's look (5 = no more goods).
 */
interface InfoData {
    fun getStatus(): Int
}
