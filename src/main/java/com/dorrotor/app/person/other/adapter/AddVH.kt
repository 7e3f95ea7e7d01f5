/*
 * Holds the inflated view binding for the trailing add tile that starts picking another image.
 */
package com.dorrotor.app.person.other.adapter

import androidx.recyclerview.widget.RecyclerView

import mall.dorrotor.com.person.databinding.PersonActivityFeedbackAddItemBinding

class AddVH(val binding: PersonActivityFeedbackAddItemBinding) :
    RecyclerView.ViewHolder(binding.root)
