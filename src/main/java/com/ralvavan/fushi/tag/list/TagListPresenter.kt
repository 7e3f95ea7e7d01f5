/*
 * Loads a tag's recipe list page by page, 40 items per request, and shows each result through the
 * view. When a tag whose ageTag flag is false runs out of pages, it switches to a second "other
 * tags" list with its own page counter. currentPage and otherTagPage record the last page that
 * returned data. Call initTagList before loadMoreTagList. Call initOtherTagList before
 * loadMoreOtherTagList; otherwise otherTagPage is still 0 and the first "load more" fetches page
 * 1.
 */
package com.ralvavan.fushi.tag.list

import app.ralvinex.DalveRixView
import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.model.DalveRixModel
import com.dorrotor.base_lib.net.req.dalverix.OtherTagListReq
import com.dorrotor.base_lib.net.req.dalverix.TagListReq
import com.dorrotor.base_lib.net.res.dalverix.TagListRes
import com.dorrotor.base_lib.utils.ToastUtils2
import kotlinx.coroutines.Dispatchers

class TagListPresenter(val view: DalveRixView) {
    companion object {
    }

    /**
     * Each request below runs in a coroutine launched on the main dispatcher, so the view
     * callbacks are made on the main thread.
     */
    private val lifecycleCoroutine = LifecycleCoroutine(view.getContext2())
    private var currentPage = 0L
    private var otherTagPage = 0L
    /**
     * Becomes true whenever the fallback to other tags starts, and only initTagList sets it back
     * to false.
     */
    var loadOtherTags = false

    /**
     * 初始化其他tag
     */
    fun initOtherTagList(
        tagId:Long?,
        callback: (ArrayList<TagListRes>?) -> Unit
    ){
        if (tagId==null){
            view.showLoadFailure(0,"无效的tagId")
            return
        }
        lifecycleCoroutine.launchWhenActive(Dispatchers.Main) {
            // The counter is reset inside the coroutine, so it changes only when the launched
            // block actually runs.
            otherTagPage = 1
            val req = OtherTagListReq(otherTagPage,40,tagId)
            val dataRes = DalveRixModel.queryOtherTagList(req)
            val response = dataRes.data
            if (response == null){
                view.showLoadFailure(0,"无效的tagId")
                return@launchWhenActive
            }
            val listData = response.data
            // The callback runs before the page counter and the view are updated. It gets a new
            // list, or null when the response has no data.
            callback(listData?.let { ArrayList(it) })
            // An empty page leaves the counter unchanged, so the next load-more asks for the same
            // page again.
            if (!listData.isNullOrEmpty()){
                otherTagPage = response.currentPage.toLong()
            }
            val processedData = DalveRixTagProcessor.processData(listData)
            view.appendFoodList(processedData,response.currentPage == response.totalPage)
        }
    }

    /**
     * 初始化tag
     */
    fun initTagList(tagId: Long?) {
        if (tagId==null){
            view.showFailure(0,"无效的tagId")
            return
        }
        currentPage = 1
        loadOtherTags = false
        lifecycleCoroutine.launchWhenActive(Dispatchers.Main) {
            val req = TagListReq(tagId,currentPage, 40)
            val dataRes = DalveRixModel.queryTagList(req)
            val response = dataRes.data
            if (response == null){
                view.showFailure(dataRes.errorCode,dataRes.errorMessage)
                return@launchWhenActive
            }
            // A missing ageTag counts as true, which means no fallback to other tags.
            val isAgeTag = response.ageTag?:true
            val listData = response.data
            // currentPage is taken from the response even when the page is empty.
            currentPage = response.currentPage.toLong()
            if (listData.isNullOrEmpty()){
                if (isAgeTag){
                    view.setListEmpty(true)
                }else{
                    loadOtherTags = true
                    // Whether the screen counts as empty now depends on the first page of other
                    // tags.
                    initOtherTagList(tagId){ list ->
                        if (list.isNullOrEmpty()){
                            view.setListEmpty(true)
                        }else{
                            view.setListEmpty(false)
                        }
                    }
                }
                return@launchWhenActive
            }
            view.setListEmpty(false)
            val processedData = DalveRixTagProcessor.processData(listData)
            val isLastPage = (currentPage == response.totalPage.toLong())
            view.showRefreshedFoodList(processedData,isAgeTag,isLastPage)
            // Example: with currentPage 3, totalPage 3 and ageTag false, the view gets isLastPage
            // true and the other-tags list starts loading at page 1.
            if (currentPage == response.totalPage.toLong() && !isAgeTag){
                loadOtherTags = true
                initOtherTagList(tagId){}
            }
        }
    }

    /**
     * 加载更多tag
     */
    fun loadMoreOtherTagList(tagId:Long?){
        if (tagId==null){
            view.showErrorCode(0,"无效数据")
            return
        }
        lifecycleCoroutine.launchWhenActive(Dispatchers.Main) {
            // Example: after otherTagPage is set to 1 by initOtherTagList, this call requests page
            // 2.
            val req = OtherTagListReq(otherTagPage+1,40,tagId)
            val dataRes = DalveRixModel.queryOtherTagList(req)
            val response = dataRes.data
            if (response == null){
                view.showErrorTip(dataRes.errorCode,dataRes.errorMessage)
                return@launchWhenActive
            }
            val listData = response.data
            if (!listData.isNullOrEmpty()){
                otherTagPage = response.currentPage.toLong()
            }
            val processedData = DalveRixTagProcessor.processData(listData)
            view.showFoodList(processedData)
        }
    }

    /**
     * 加载更多
     */
    fun loadMoreTagList(tagId: Long?){
        if (tagId==null){
            view.showErrorCode(0,"无效数据")
            return
        }
        lifecycleCoroutine.launchWhenActive(Dispatchers.Main) {
            val req = TagListReq(tagId,currentPage+1, 40)
            val dataRes = DalveRixModel.queryTagList(req)
            val response = dataRes.data
            if (response == null){
                view.showErrorCode(dataRes.errorCode,dataRes.errorMessage)
                return@launchWhenActive
            }
            val listData = response.data
            val isAgeTag = response.ageTag?:true
            // Only age tags report a last page here, because non-age tags go on into the
            // other-tags list.
            val isLastPage = (response.currentPage==response.totalPage&&isAgeTag)
            val processedData = DalveRixTagProcessor.processData(listData)
            // The last argument is true only when the server reports totalNumber 0.
            view.showMoreFoodList(processedData,isLastPage,response.totalNumber==0)

            if (listData.isNullOrEmpty()){
                if (isAgeTag){
                    ToastUtils2.showDefaultToast("没有更多食谱啦~")
                }else{
                    loadOtherTags = true
                    initOtherTagList(tagId){}
                }
                return@launchWhenActive
            }
            // The counter advances only after a page that had data, so an empty page is requested
            // again next time.
            currentPage = response.currentPage.toLong()
        }
    }
}
