/*
 * Supplies the month header shown above a music grid. It gives one label row when a month is set
 * and none otherwise, and reports that month through getPhase.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.musiclist.PhaseProvider
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.ralvavan.niangaomama.R

class MusicMonthAdapter(private var context: Context) :
    DelegateAdapter.Adapter<MusicMonthViewHolder>(), PhaseProvider {
    private var monthAge: Int? = null
    private var musics: List<LearnMusicBean>? = null
    override fun getItemCount(): Int {
        // With no month set, the header takes no space in the list.
        return if (monthAge == null) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getPhase(): Int? {
        return monthAge
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicMonthViewHolder {
        return MusicMonthViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.learn_music_item_month_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MusicMonthViewHolder, position: Int) {
        // Ages 0 to 998 show as the number with a suffix, so 12 gives 12月龄. Null, negative values
        // and 999 or more show 其他.
        holder.monthText.text =
            if (monthAge != null && monthAge!! in 0..998) "${monthAge}月龄" else "其他"
    }

    /**
     * Only stores the values. The caller must notify the adapter for the header to appear or
     * change.
     */
    fun setMonthData(monthAge: Int?, musics: List<LearnMusicBean>?) {
        this.monthAge = monthAge
        this.musics = musics
    }

}
