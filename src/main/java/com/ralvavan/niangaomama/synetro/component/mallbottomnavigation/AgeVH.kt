/*
 * Holds the tv_age text view that AgeAdapter fills with an age label and its selected or
 * unselected styling.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import android.view.View

import com.ralvavan.niangaomama.R

class AgeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var ageText: TextView = itemView.findViewById(R.id.tv_age)

}
