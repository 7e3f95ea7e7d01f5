/*
 * Holder for the audio row; it looks up the DocumentMusicControlView whose play and pause buttons
 * TemplateAudioAdapter wires up on each bind.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentMusicControlView
import com.ralvavan.niangaomama.R

class TemplateAudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val control: DocumentMusicControlView = itemView.findViewById(R.id.view_control)
}
