/*
 * Builds request objects for the parenting-content service and returns each call as an Observable.
 * It covers category lists and the category index, node lists, node detail and node
 * recommendations, plus collect, uncollect and like actions. Every method fills a fresh request
 * from its arguments, gets the service from ServiceFactory when it is called, and passes the
 * response through RxHelper.handleResult(). The class holds no state of its own, so calls can be
 * made in any order, and one shared instance is reached through newInstance().
 */
package com.dorrotor.base_lib.model;

import android.text.TextUtils;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryIndexReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryListReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectAddItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectDeleteItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeDetailReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeListReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeRecommendReq;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;

import io.reactivex.Observable;

import java.util.List;

public class ParentRearingModel {

    /**
     * Private, so the only instance is the one created in the holder class below.
     */
    private ParentRearingModel(){}
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only when
     * newInstance() first reads it, and class initialization is thread-safe without explicit
     * locking.
     */
    private static final class ParentRearingModelHolder{
        public static final ParentRearingModel parentRearingModel = new ParentRearingModel();
    }

    /**
     * Despite the name, this returns the same shared instance on every call rather than creating a
     * new one.
     */
    public static ParentRearingModel newInstance(){
        return ParentRearingModelHolder.parentRearingModel;
    }

    public Observable<CategoryListRes> getCategoryListData(long parentCategoryId){
        CategoryListReq categoryListReq = new CategoryListReq();
        categoryListReq.setParentCategoryId(parentCategoryId);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .categoryList(categoryListReq)
                .compose(RxHelper.handleResult());
    }

    public Observable<NodeListRes> getNodeListData(long categoryId, String keyWord, int pageNumber, int pageSize){
        NodeListReq nodeListReq = new NodeListReq();
        nodeListReq.setCategoryId(categoryId);
        // TextUtils.isEmpty is true for null and for a zero-length string, so in both cases the
        // keyword is left unset on the request instead of being sent as empty.
        if (!TextUtils.isEmpty(keyWord)){
            nodeListReq.setKeyWord(keyWord);
        }
        nodeListReq.setPageNumber(pageNumber);
        nodeListReq.setPageSize(pageSize);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .nodeList(nodeListReq)
                .compose(RxHelper.handleResult())
                ;
    }

    public Observable<NodeDetailRes> getNodeDetailData(long nodeId){
        NodeDetailReq nodeDetailReq = new NodeDetailReq();
        nodeDetailReq.setNodeId(nodeId);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .nodeDetail(nodeDetailReq)
                .compose(RxHelper.handleResult())
                ;
    }

    public Observable<List<NodeRecommendRes>> getNodeRecommendData(long nodeId){
        NodeRecommendReq nodeRecommendReq = new NodeRecommendReq();
        nodeRecommendReq.setNodeId(nodeId);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .nodeRecommend(nodeRecommendReq)
                .compose(RxHelper.handleResult())
                ;
    }

    public Observable<CategoryIndexRes> getCategoryIndexData(Long firstCategoryId, Integer babyBirthStatus){
        CategoryIndexReq categoryIndexReq = new CategoryIndexReq();
        // The boxed parameters let callers pass null for "not specified": a null id or status
        // leaves that field at the request object's default, so only the filters actually given
        // are set.
        if (null != firstCategoryId){
            categoryIndexReq.setFirstCategoryId(firstCategoryId);
        }
        if (null != babyBirthStatus){
            categoryIndexReq.setBabyBirthStatus(babyBirthStatus);
        }
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .categoryIndex(categoryIndexReq)
                .compose(RxHelper.handleResult())
                ;
    }

    public Observable<Boolean> collectAddItem(long serverId){
        CollectAddItemReq collectAddItemReq = new CollectAddItemReq();
        collectAddItemReq.setServerId(serverId);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .collectAddItem(collectAddItemReq)
                .compose(RxHelper.handleResult())
                ;
    }

    /**
     * This mirrors collectAddItem: it takes the same serverId argument but calls the delete
     * endpoint.
     */
    public Observable<Boolean> collectDeleteItem(long serverId){
        CollectDeleteItemReq collectDeleteItemReq = new CollectDeleteItemReq();
        collectDeleteItemReq.setServerId(serverId);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .collectDeleteItem(collectDeleteItemReq)
                .compose(RxHelper.handleResult())
                ;
    }

    public Observable<Boolean> praise(long serverId, boolean like){
        PraiseReq praiseReq = new PraiseReq();
        praiseReq.setServerId(serverId);
        praiseReq.setLike(like);
        // The server type is fixed here, so callers only supply the item id and whether it is a
        // like or an unlike.
        praiseReq.setServerType(5L);
        return ServiceFactory.getServiceFactory()
                .getChildRearingService()
                .praise(praiseReq)
                .compose(RxHelper.handleResult())
                ;
    }
}
