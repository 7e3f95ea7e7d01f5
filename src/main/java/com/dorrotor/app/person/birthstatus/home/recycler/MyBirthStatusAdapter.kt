/*
 * Feeds a RecyclerView from a list of MyBirthStatusItemBean, and each bean's viewType picks one of
 * three holders: baby card, add entry or notice row. Holders get the shared
 * BirthStatusClickListener when created and report clicks to it, while only baby cards receive
 * per-position data on bind. Callers push a whole new list through replaceItems, which redraws
 * every row.
 */
package com.dorrotor.app.person.birthstatus.home.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.person.birthstatus.home.recycler.items.MyBirthStatusAddViewHolder
import com.dorrotor.app.person.birthstatus.home.recycler.items.MyBirthStatusBabyViewHolder
import com.dorrotor.app.person.birthstatus.home.recycler.items.MyBirthStatusNoticeViewHolder
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.person.databinding.PersonActivityMyConceiveItemBabyBinding

class MyBirthStatusAdapter(var context: Context, var clickListener: BirthStatusClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Backing list owned by the adapter; only replaceItems changes it, and getItemCount and
     * getItemViewType both read it directly.
     */
    private val items = ArrayList<MyBirthStatusItemBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Add and notice rows carry no per-item data, so only baby positions are bound; the cast holds
     * because onCreateViewHolder builds a MyBirthStatusBabyViewHolder for TYPE_BABY.
     */
    override fun onBindViewHolder(holderBaby: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_BABY) {
            (holderBaby as MyBirthStatusBabyViewHolder).bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_BABY -> {
                val binding = PersonActivityMyConceiveItemBabyBinding.inflate(inflater, parent, false)
                return MyBirthStatusBabyViewHolder(binding, clickListener)
            }
            TYPE_ADD -> {
                val addView = inflater.inflate(R.layout.person_activity_my_conceive_item_add, parent, false)
                return MyBirthStatusAddViewHolder(addView, clickListener)
            }
            else -> {
                val noticeView =
                    inflater.inflate(R.layout.person_activity_my_conceive_item_notice, parent, false)
                return MyBirthStatusNoticeViewHolder(noticeView)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(list: List<MyBirthStatusItemBean>?) {
        items.clear()
        // A null or empty list leaves the adapter empty instead of keeping the old rows.
        if (list != null && list.isNotEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_BABY = 1
        const val TYPE_ADD = 2
    }
}
