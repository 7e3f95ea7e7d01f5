package com.dorrotor.app.person.other.adapter

import androidx.recyclerview.widget.RecyclerView

import mall.dorrotor.com.person.databinding.PersonActivityFeedbackImgItemBinding

/**
 * One picture cell of the feedback form: the picture, its delete button and its upload state.
 */
class ImgItemVH(val binding: PersonActivityFeedbackImgItemBinding) :
    RecyclerView.ViewHolder(binding.root)
