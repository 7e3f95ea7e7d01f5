package com.dorrotor.niangaomama.search.result.component.title

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterTitleBinding

/**
 * The title row of a search result section.
 */
class SearchTitleVH(val binding: SearchAllAdapterTitleBinding) : RecyclerView.ViewHolder(binding.root)
