/*
 * Turns an amount stored in hundredths into a plain decimal string for the top row.
 */
package com.dorrotor.app.person.member.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R
import java.text.DecimalFormat

class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val amount = itemView.findViewById<TextView>(R.id.tv_amount)

    fun bindAmount(amount: Long) {
        // The pattern has no grouping and up to four decimals, with trailing zeros dropped. For
        // example, 1990 becomes 19.9 and 2000 becomes 20.
        val decimalFormat = DecimalFormat("###.####")
        val price = decimalFormat.format(amount.toFloat() / 100)
        this.amount.text = price
    }

}
