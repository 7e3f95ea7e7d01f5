package nav

/**
 * A navigation-bar tab as the goods data manager keeps it per tab id: its recommend status
 * (6 = no recommended goods are fetched to fill the list).
 */
interface NavEntry {
    val status: Int
}
