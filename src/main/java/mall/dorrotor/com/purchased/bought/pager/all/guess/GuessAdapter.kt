/*
 * Shows at most two "guess you want to learn" rows from a TryLearnRecentlyRes inside a vlayout
 * section. updateData stores the response and the index-shift flag, then redraws the section.
 * onBindViewHolder picks each row's background and divider from the row count and passes a display
 * index to GuessViewHolder for exposure tracking.
 */
package mall.dorrotor.com.purchased.bought.pager.all.guess

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes
import mall.dorrotor.com.content.databinding.ContentNewPurchasedGuessContentItemBinding

class GuessAdapter(var context: Context) : DelegateAdapter.Adapter<GuessViewHolder>() {
    private var response: TryLearnRecentlyRes? = null
    /**
     * When true, every exposure index is one higher than the adapter position.
     */
    private var indexShifted = false

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        val response = this.response ?: return 0
        val list = response.list ?: return 0

        // Caps the section at two rows. For example, a list of five items shows two rows, and a
        // null response or null list shows none.
        return minOf(list.size, 2)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: GuessViewHolder, position: Int) {
        val response = this.response ?: return
        val list = response.list ?: return

        // Index reported to exposure tracking; the list itself is indexed by position
        var displayPosition = position

        if (indexShifted) {
            // Example: with the shift on, position 0 is reported as index 1 and position 1 as
            // index 2.
            displayPosition++
        }

        if (list.isEmpty()) {
            return
        }

        // A lone row gets background 3 (single) and no divider.
        if (itemCount == 1) {
            val item = list[position]
            holder.applyBackground(3)
            holder.bind(displayPosition, true, item)
        } else if (itemCount == 2) {
            // With two rows, the top one gets background 1 and keeps its divider, and the bottom
            // one gets background 2 and hides it.
            if (position == 0) {
                val item = list[position]
                holder.applyBackground(1)
                holder.bind(displayPosition, false, item)
            } else {
                val item = list[position]
                holder.applyBackground(2)
                holder.bind(displayPosition, true, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuessViewHolder {
        val viewBinding: ContentNewPurchasedGuessContentItemBinding =
            ContentNewPurchasedGuessContentItemBinding.inflate(inflater, parent, false)
        return GuessViewHolder(viewBinding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(indexShifted: Boolean, response: TryLearnRecentlyRes?) {
        this.indexShifted = indexShifted
        this.response = response

        notifyDataSetChanged()
    }
}
