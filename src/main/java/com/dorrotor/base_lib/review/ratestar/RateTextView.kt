/*
 * Holds one rate item from GetRateInfoRes, set once when the view is built in code with no
 * attributes and -1 as default style.
 */
package com.dorrotor.base_lib.review.ratestar

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes

@SuppressLint("ViewConstructor")
class RateTextView constructor(context: Context, rateItem: GetRateInfoRes.RateItemListBean) :
    AppCompatTextView(context, null, -1) {

    var rateItem: GetRateInfoRes.RateItemListBean

    init {
        this.rateItem = rateItem
    }

}
