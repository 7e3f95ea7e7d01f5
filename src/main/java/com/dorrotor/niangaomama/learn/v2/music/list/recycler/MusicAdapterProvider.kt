/*
 * Turns a flat music list into vlayout delegate adapters, a month header adapter followed by an
 * item adapter for each month phase. Callers set the context, page title and list fields first and
 * then call buildAdapters. A null context yields null, and a null or empty list yields an empty
 * list.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean

import java.util.ArrayList
import java.util.TreeMap

/**
 * the builder for adapters of music page
 */
class MusicAdapterProvider {

    var context: Context? = null

    var pageTitle: String? = null
    var isTrial = false
    var musicList: List<LearnMusicBean>? = null

    fun buildAdapters(): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>? {
        // The context is read into a local once, so the same non-null instance goes to every
        // adapter built below.
        val context = context ?: return null

        val adapters = ArrayList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>()

        if (!musicList.isNullOrEmpty()) {
            // TreeMap orders the groups by ascending month key, so phases 3, 1, 3 give month 1
            // then month 3, with each month's songs kept in their original list order.
            val musicsForMonths = TreeMap<Int, ArrayList<LearnMusicBean>>()
            musicList?.forEach { music ->
                if (musicsForMonths.containsKey(music.monthPhase)) {
                    musicsForMonths[music.monthPhase]?.add(music)

                } else {
                    val musics = ArrayList<LearnMusicBean>()
                    musics.add(music)
                    musicsForMonths[music.monthPhase] = musics
                }
            }

            // Adapters are added in pairs, header then items, so the vlayout sections follow the
            // sorted month order.
            musicsForMonths.entries.forEach { entry ->
                adapters.add(MusicMonthAdapter(context)
                        .also { adapter ->
                            adapter.setMonthData(entry.key,
                                    entry.value)
                        })
                adapters.add(MusicItemAdapter(context)
                        .also { adapter ->
                            adapter.setEntryPageName(pageTitle)
                            adapter.monthPhase = entry.key
                            adapter.setMonthMusics(entry.value)
                            // Each item adapter gets the whole list as its playlist, not only its
                            // own month's songs.
                            adapter.setPlaylist(musicList)
                        })
            }
        }
        return adapters
    }
}
