package com.dorrotor.niangaomama.search.result.viewmodel

import androidx.lifecycle.MutableLiveData
import api.CivicPriceRepository
import app.ServiceManager
import app.list.loadmore.GoodsVoMapper
import app.search.course.CourseVoMapper
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams
import com.dorrotor.base_lib.net.req.search.SearchAllReq
import com.dorrotor.base_lib.net.res.CivicPriceRightsBean
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.net.res.search.SearchAllResponse
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import search.SearchRepository
import kotlin.random.Random

class AllSearchResultViewModel(searchKey: String) {

    private var courseListener: CourseLoadMoreListener? = null

    private var goodsListener: GoodsLoadMoreListener? = null

    fun setCourseListener(listener: CourseLoadMoreListener?) {
        courseListener = listener
    }

    fun setGoodsListener(listener: GoodsLoadMoreListener?) {
        goodsListener = listener
    }

    var priceRightsBean: CivicPriceRightsBean? = null

    var searchKeyWord: String
    var loadState = MutableLiveData<Int>()
    var resultList = MutableLiveData<List<SearchAllResponse>>()



    val dataSource = SearchRepository()

    init {
        searchKeyWord = searchKey

    }

    fun publishResults(responseList: List<SearchAllResponse>){
        resultList.value = responseList
    }

    fun loadMoreCourseData(listResponse: SearchAllResponse?){
        if(listResponse == null){
            return
        }

        var totalNumber = listResponse.totalNumber ?: 0

        val params = SearchListKnowReqParams()
        params.keyWord = searchKeyWord
        params.pageNumber = 2
        params.orderType = 1
        // Page 2 is requested with the size of the list already shown, or 10 when that list is
        // null.
        params.pageSize = listResponse.courseList?.size ?: 10

        // The mapping runs on an io thread and the listener is called on the main thread; course
        // errors are only printed.
        dataSource.searchCourses(params)
            .observeOn(Schedulers.io())
            .map {
                val searchVOs = CourseVoMapper.toSearchVOs(it.data)
                // True when totalNumber is larger than the returned page, e.g. totalNumber 25 with
                // 10 items gives true; a null totalNumber counts as 0 and always gives false.
                var isReachEnd = totalNumber > it.data.size
                Pair(isReachEnd,searchVOs.toMutableList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pair<Boolean,MutableList<SearchAllCourseVO>>> {
                override fun onSubscribe(d: Disposable) = Unit

                override fun onNext(data: Pair<Boolean,MutableList<SearchAllCourseVO>>) {
                    courseListener?.onLoadMore(data.second,data.first)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() = Unit

            })
    }


    fun loadMoreGoodList(listResponse: SearchAllResponse?){
        if(listResponse == null){
            return
        }

        var totalNumber = listResponse.totalNumber ?: 0

        val oldList = listResponse.goodsList
        val requestBean = SearchListKnowReqParams()
        requestBean.keyWord = searchKeyWord
        requestBean.pageNumber = 2
        requestBean.orderType = 1
        requestBean.pageSize = oldList?.size ?: 10

        dataSource.searchMallItems(requestBean)
            .observeOn(Schedulers.io())
            .map {
                val goodsVOs = GoodsVoMapper.toSearchGoodsVOs(it.data)
                var isReachEnd = totalNumber > it.data.size
                Pair(isReachEnd,goodsVOs.toMutableList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pair<Boolean,MutableList<SearchAllGoodsVO>>>{
                override fun onSubscribe(d: Disposable) = Unit

                override fun onNext(data: Pair<Boolean,MutableList<SearchAllGoodsVO>>) {
                    goodsListener?.onLoadMore(data.second,data.first)
                }

                // Unlike courses, a goods error shows its message as a toast when it has one.
                override fun onError(e: Throwable) {
                    val message = e.message
                    if(!message.isNullOrEmpty()){
                        ToastUtils.showDefaultToast(message)
                    }
                    e.printStackTrace()
                }

                override fun onComplete() = Unit
            })
    }

    fun loadSearchAllData(searchKey: String){
        val request = SearchAllReq().apply {
            keyWord = searchKey
            // 当前是否展示新百科。
            searchNewBaike = AppPreferences.WikiPrefs.isOpenNewWiki()
        }
        val allResultObservable = ServiceManager.getInstance().dalveRixService.searchAll(request)
            .compose(RxHelper.handleResult())
            .map {
                val list = it.filterNotNull()
                list.onEach { response ->
                    if (response.type == 5){
                        // a recipe block without recipes ends the tag picking
                        val recipeList = response.recipeList ?: return@map list
                        recipeList.onEach { recipeItem ->
                            recipeItem.tags = pickRandomTags(recipeItem.tags)
                        }
                    }
                }
            }

        // Read the cached bean once so the null check and its use see the same value; a cached
        // bean skips the rights request.
        val rightsBean = priceRightsBean
        val priceRights = if(rightsBean != null){
                Observable.just<CivicPriceRightsBean>(rightsBean)
            }else{
                // On failure this emits a -1 bean instead of an error, so zip still delivers the
                // search results.
                CivicPriceRepository.getInstance().civicPriceRights.onErrorReturnItem(CivicPriceRightsBean(-1,false,-1))
            }


        // zip emits only after both sources emit; an error from the search request reaches onError
        // and sets state 3.
        Observable.zip(allResultObservable,priceRights,BiFunction<List<SearchAllResponse>,CivicPriceRightsBean,List<SearchAllResponse>> {resultList,priceRightsBean->
            if(priceRightsBean.civicPriceRights != -1){
                this.priceRightsBean = priceRightsBean
            }

            // Only rights value 2 is copied, and only onto goods in type 2 blocks.
            if (priceRightsBean.civicPriceRights == 2) {
                resultList.onEach {
                    if (it.type == 2) {
                        it.goodsList?.onEach {
                            it.civicPriceRights = priceRightsBean.civicPriceRights
                        }
                    }
                }
            }
            resultList
        })
            .compose(RxHelper.schedulersTransformer())
            .subscribe(object : Observer<List<SearchAllResponse>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<SearchAllResponse>) {
                    NLog.info("AllSearchResultView", "onNext")
                    // 2: show content
                    loadState.value = 2
                    publishResults(t)
                }

                override fun onError(e: Throwable) {
                    NLog.info("AllSearchResultView", "onError e = " + e.message)
                    // 3: show error
                    loadState.value = 3
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    /**
     *  随机每个二级菜单下的一个标签
     *  @param originTagVOs 原始标签数据
     *  @return 每个二级菜单下的一个标签
     */
    fun pickRandomTags(originTagVOs: MutableList<DalveRixRecipeItemVO.TagVO>?): MutableList<DalveRixRecipeItemVO.TagVO>? {
        if (originTagVOs == null){
            return null
        }

        // Keeps at most one random tag from category 6 and then one from category 7, and drops
        // tags of any other category. For example, tags in categories 6, 6, 7, 9 give one of the
        // two 6 tags followed by the 7 tag. An empty input gives an empty list.
        val roastedTags = mutableListOf<DalveRixRecipeItemVO.TagVO>()
        val encapsTags = mutableListOf<DalveRixRecipeItemVO.TagVO>()
        val resultTags = mutableListOf<DalveRixRecipeItemVO.TagVO>()
        originTagVOs.forEach {
            when(it.categoryId) {
                6L -> roastedTags.add(it)
                7L -> encapsTags.add(it)
            }
        }
        if (roastedTags.isNotEmpty()){
            resultTags.add(roastedTags[Random.nextInt(roastedTags.size)])
        }

        if (encapsTags.isNotEmpty()){
            resultTags.add(encapsTags[Random.nextInt(encapsTags.size)])
        }
        return resultTags
    }
}
