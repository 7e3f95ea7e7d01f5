/*
 * Gives a new ColumnTabDebugFragment on each call, typed as ChildIdentity and reached through the
 * companion object.
 */
package app.debug.tab

import columnchild.ChildIdentity
import com.ralvavan.niangaomama.columntab.debug.ColumnTabDebugFragment

class TabDebugFactory {

    companion object {
        /**
         * 创建一个ChildIdentity对象。
         *
         * @return ChildIdentity对象。
         */
        fun createFragment(): ChildIdentity {
            return ColumnTabDebugFragment()
        }
    }
}
