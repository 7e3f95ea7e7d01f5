/*
 * Holds the header row's title TextView, looked up once at creation so binding only sets its text.
 */
package mall.dorrotor.com.purchased.bought.pager.all.title

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class TopTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleView: TextView = view.findViewById(R.id.content_new_purchased_guess_top_title)
}
