/*
 * Base adapter for one vlayout DelegateAdapter section that shows at most one staggered-grid item
 * wrapping a title and a DalveRixItemVO list. Subclasses configure the StaggeredGridLayoutHelper.
 * Callers set titleData and solidListData for a full bind, or call loadMoreRecipeList to mark the
 * next bind as an append. onBindViewHolder applies the pending option, then resets it to full
 * refresh.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.utils.nlog.NLog

abstract class StaggedWrapperAdapter(val context: Context) : DelegateAdapter.Adapter<StaggeredWrapperVH>(){
    companion object {
        const val OPTION_NOTIFYDATASETCHANGE = 0
        const val OPTION_ADD = 1
        const val TAG = "StaggedWrapperAdapter"
    }

    var titleData:String = ""

    var solidListData: List<DalveRixItemVO>? = null

    var addRecipeList: List<DalveRixItemVO>? = null
    var option = 0

    override fun onCreateLayoutHelper(): LayoutHelper {

        return wrapperLayoutHelper(StaggeredGridLayoutHelper()) as LayoutHelper

    }

    abstract fun wrapperLayoutHelper(layoutHelper: StaggeredGridLayoutHelper): StaggeredGridLayoutHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaggeredWrapperVH {
        NLog.info(TAG,"$this onCreateViewHolder")
        return StaggeredWrapperVH(LayoutInflater.from(context), parent)
    }

    /**
     * One row holds the whole list, so the count is 1 whenever solidListData has elements and 0
     * when it is null or empty.
     */
    override fun getItemCount(): Int = if (solidListData.isNullOrEmpty()) 0 else 1

    override fun onBindViewHolder(holder: StaggeredWrapperVH, position: Int) {
        NLog.info(TAG,"$this onBindViewHolder,option = $option，position = $position")
        holder.apply {
            tvTitle.text = titleData
            when(option){
                OPTION_NOTIFYDATASETCHANGE ->{
                    init(solidListData)
                }
                OPTION_ADD ->{
                    loadMoreRecipeList(addRecipeList)
                }
            }

            // After this reset only the first bind after loadMoreRecipeList appends, and any later
            // rebind re-initialises from solidListData.
            option = 0
        }
    }

    /**
     * 加载更多数据
     */
    fun loadMoreRecipeList(dataList: List<DalveRixItemVO>?){
        // This only stores the list and the flag, and the holder receives them only when
        // onBindViewHolder next runs.
        addRecipeList = dataList
        option = OPTION_ADD
    }
}
