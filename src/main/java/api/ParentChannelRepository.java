/*
 * Wraps the parent channel API: collecting and uncollecting items, reading the category index and
 * category children, listing, reading and recommending nodes, and praising. Each method fills a
 * fresh request object through setters, calls the API from ServiceManager and composes
 * handleResult, so subscribers get the typed result rather than the envelope. Optional arguments
 * are copied onto the request only when present. A shared instance comes from a nested holder,
 * though the public constructor also allows other instances.
 */
package api;

import android.text.TextUtils;

import app.ServiceManager;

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

public class ParentChannelRepository {
    public static ParentChannelRepository getInstance() {
        return ParentChannelHolder.getInstance();
    }

    /**
     * Collect and remove take the same server id, and each emits the Boolean result from its own
     * endpoint.
     */
    public Observable<Boolean> addCollect(long serverId) {
        CollectAddItemReq reqData = new CollectAddItemReq();
        reqData.setServerId(serverId);
        return ServiceManager.getInstance().getParentChannelApi().addCollectItem(reqData).compose(RxHelper.handleResult());
    }
    public Observable<Boolean>  removeCollect(long serverId) {
        CollectDeleteItemReq reqData = new CollectDeleteItemReq();
        reqData.setServerId(serverId);
        return ServiceManager.getInstance().getParentChannelApi().deleteCollectItem(reqData).compose(RxHelper.handleResult());
    }

    /**
     * The boxed parameters act as optional filters: a null leaves the matching request field
     * unset, so getCategoryIndex(null, null) sends a request with neither filter.
     */
    public Observable<CategoryIndexRes> getCategoryIndex(Long firstCategoryId, Integer status) {
        CategoryIndexReq reqData = new CategoryIndexReq();
        if (firstCategoryId != null) {
            reqData.setFirstCategoryId(firstCategoryId);
        }
        if (status != null) {
            // The status argument is stored as the baby birth status on the request.
            reqData.setBabyBirthStatus(status);
        }
        return ServiceManager.getInstance().getParentChannelApi().getCategoryIndex(reqData).compose(RxHelper.handleResult());
    }

    public Observable<CategoryListRes> getCategoryList(long categoryId) {
        CategoryListReq reqData = new CategoryListReq();
        reqData.setParentCategoryId(categoryId);
        return ServiceManager.getInstance().getParentChannelApi().getCategoryList(reqData).compose(RxHelper.handleResult());
    }

    public Observable<NodeDetailRes> getNodeDetail(long nodeId) {
        NodeDetailReq reqData = new NodeDetailReq();
        reqData.setNodeId(nodeId);
        return ServiceManager.getInstance().getParentChannelApi().getNodeDetail(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Category and paging are always sent. The keyword is skipped when null or empty, since
     * TextUtils.isEmpty is true for both.
     */
    public Observable<NodeListRes> getNodeList(long categoryId, String keyword, int pageNo, int pageSize) {
        NodeListReq reqData = new NodeListReq();
        reqData.setCategoryId(categoryId);
        if (!TextUtils.isEmpty(keyword)) {
            reqData.setKeyWord(keyword);
        }
        reqData.setPageNumber(pageNo);
        reqData.setPageSize(pageSize);
        return ServiceManager.getInstance().getParentChannelApi().getNodeList(reqData).compose(RxHelper.handleResult());
    }

    public Observable<List<NodeRecommendRes>> getNodeRecommendations(long nodeId) {
        NodeRecommendReq reqData = new NodeRecommendReq();
        reqData.setNodeId(nodeId);
        return ServiceManager.getInstance().getParentChannelApi().getNodeRecommend(reqData).compose(RxHelper.handleResult());
    }

    /**
     * The server type is fixed at 5 for every praise sent from here, and the like flag is passed
     * through as given.
     */
    public Observable<Boolean> praise(long serverId, boolean like) {
        PraiseReq reqData = new PraiseReq();
        reqData.setServerId(serverId);
        reqData.setLike(like);
        reqData.setServerType(5);
        return ServiceManager.getInstance().getParentChannelApi().praise(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Its static field is created when this class is initialized, giving getInstance one shared
     * object.
     */
    public static final class ParentChannelHolder {
        public static final ParentChannelRepository instance = new ParentChannelRepository();

        public static ParentChannelRepository getInstance() {
            return instance;
        }
    }

    public ParentChannelRepository() {

    }
}
