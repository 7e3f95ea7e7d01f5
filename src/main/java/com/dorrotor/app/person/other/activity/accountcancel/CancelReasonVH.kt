/*
 * Holds the inflated reason-row binding so the adapter can reach its text, icon and tap area.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.person.databinding.PersonLayoutItemAccountCancelReasonBinding

class CancelReasonVH(val binding: PersonLayoutItemAccountCancelReasonBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
