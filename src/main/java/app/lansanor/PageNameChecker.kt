/*
 * Recognizes a page by exact, case-sensitive equality of its name with one fixed literal per
 * check, and isKnownPage combines all five checks.
 */
package app.lansanor

object PageNameChecker {

    fun isHomePage(pageName: String?): Boolean {
        // A null pageName yields false here and in every other check.
        return "APP首页" == pageName
    }

    fun isFoodHomePage(pageName: String?): Boolean {
        return "辅食大全主页" == pageName
    }

    fun isMallHomePage(pageName: String?): Boolean {
        return "电商首页" == pageName
    }

    fun isMinePage(pageName: String?): Boolean {
        return "我的页面" == pageName
    }

    fun isPurchasedCoursePage(pageName: String?): Boolean {
        return "已购课程页" == pageName
    }

    /**
     * True when the name equals any of the five literals; evaluation stops at the first match.
     */
    fun isKnownPage(pageName: String?): Boolean {
        return isHomePage(pageName)
                || isMallHomePage(pageName)
                || isFoodHomePage(pageName)
                || isPurchasedCoursePage(pageName)
                || isMinePage(pageName)
    }
}
