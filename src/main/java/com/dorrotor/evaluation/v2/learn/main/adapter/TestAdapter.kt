/*
 * Gives DelegateAdapter a fixed list of fifteen rows in a linear layout. Each row is inflated from
 * item_test and labelled with its own position.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.evaluation.R

class TestAdapter constructor(var context: Context) : DelegateAdapter.Adapter<TestVH>() {

    val layoutInflater = LayoutInflater.from(context)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestVH {
        return TestVH(layoutInflater.inflate(R.layout.item_test, parent, false))
    }

    override fun onBindViewHolder(holder: TestVH, position: Int) {
        // String concatenation turns the Int into decimal text, so the rows read 0 through 14.
        holder.mTest.text = "" + position
    }

    override fun getItemCount(): Int {
        return 15
    }
}
