/*
 * Reuses the recent-tab empty-state adapter and only swaps in the all-courses empty tip text.
 */
package mall.dorrotor.com.purchased.bought.pager.all.empty

import android.content.Context
import mall.dorrotor.com.purchased.bought.pager.recent.empty.NewPurRecentEmptyAdapter

class NewPurAllEmptyAdapter(context: Context) : NewPurRecentEmptyAdapter(context) {
    override fun getEmptyTip(): String {
        return "还没有课程，快去购买吧"
    }
}
