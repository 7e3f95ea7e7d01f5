/*
 * Binds the monthly coupon list to RecyclerView rows and merges equal coupons into one row with a
 * count badge. The constructor groups the items using CouponMonthItem equality, which ignores
 * couponGroupId. It writes each group's count into the kept item's repeatNumber and fills
 * couponItems, which onBindViewHolder and getItemCount then read.
 */
package com.dorrotor.app.person.pop.membercoupon

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.member.CouponMonthItem
import com.dorrotor.base_lib.utils.NumberFormatUtils

import mall.dorrotor.com.person.databinding.PersonRvItemCouponBinding

class MemberMonthCouponAdapter(
    private val context: Context,
    couponList1: List<CouponMonthItem>
) : RecyclerView.Adapter<CouponHolder>() {

    val layoutInflater: LayoutInflater
    val couponItems = mutableListOf<CouponMonthItem>()

    init {
        layoutInflater = LayoutInflater.from(context)
        // mutableMapOf keeps insertion order, so rows follow the first occurrence of each distinct
        // coupon. For example, [A, B, A] gives A with 2, then B with 1.
        val linkedMap: MutableMap<CouponMonthItem, Int> = mutableMapOf<CouponMonthItem, Int>()
        couponList1.forEach {
            if (linkedMap.containsKey(it)) {
                linkedMap[it] = (linkedMap[it] ?: 1).plus(1)
            } else {
                linkedMap[it] = 1
            }
        }
        linkedMap.forEach {
            // The first equal instance becomes the key and is mutated here. repeatNumber is
            // outside equals and hashCode, so setting it does not disturb the map.
            it.key.repeatNumber = it.value
            couponItems.add(it.key)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        val bind = PersonRvItemCouponBinding.inflate(layoutInflater, parent, false)
        return CouponHolder(bind)
    }

    override fun getItemCount(): Int {
        return couponItems.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val couponItem = couponItems[position]
        try {
            // "10.50" shows as "10" because the fraction is truncated. A non-numeric description
            // throws and falls back to the raw text.
            holder.bind.couponValue.text = "${couponItem.valueDesc.toDouble().toInt()}"
        } catch (e: Exception) {
            e.printStackTrace()
            holder.bind.couponValue.text = couponItem.valueDesc
        }
        // Replaces the full-width yen sign with the regular one.
        val orderLimitDesc = couponItem.orderLimitDesc.replace("￥", "¥")
        holder.bind.couponLimit.text = orderLimitDesc
        holder.bind.couponDesc.text = couponItem.goodsLimitDesc
        // 处理重复次数角标
        if (couponItem.repeatNumber > 1) {
            holder.bind.couponRepeatBg.visibility = View.VISIBLE
            holder.bind.couponRepeatNumber.visibility = View.VISIBLE
            holder.bind.couponRepeatNumber.text = "X ${couponItem.repeatNumber}"
        } else {
            // Both views are hidden again because a recycled holder may still show an earlier
            // row's badge.
            holder.bind.couponRepeatBg.visibility = View.GONE
            holder.bind.couponRepeatNumber.visibility = View.GONE
        }
    }
}
