/*
 * Row holder that gives the adapter the coupon item binding to fill.
 */
package com.dorrotor.app.person.pop.membercoupon

import androidx.recyclerview.widget.RecyclerView

import mall.dorrotor.com.person.databinding.PersonRvItemCouponBinding

class CouponHolder(var bind: PersonRvItemCouponBinding) :
    RecyclerView.ViewHolder(bind.root)
