package courseintroduction

/**
 * Told which section of the course introduction list is in view: 0 while the first item is at the
 * top, 1 once it has scrolled past.
 */
interface CourseIntroductionListener {
    fun onItemSelect(index: Int)
}
