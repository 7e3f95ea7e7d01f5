/*
 * Adapts a GetNgmmLoreListRes to the ContentItem interface so that list code can work with it.
 * Each getter reads from the wrapped object and each setter writes to it. The bean keeps no fields
 * of its own, so its state is the wrapped object's state.
 */
package mall.dorrotor.com.content.nico60._1.list;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import app.content2.ContentItem;

@Keep
public class VideListBean implements ContentItem {
    /**
     * Never replaced after construction; every accessor dereferences it, so it must be non-null.
     */
    private GetNgmmLoreListRes data;

    /**
     * Wraps without copying, so later changes to the response show through this bean, and the
     * setters below change the response itself.
     */
    public VideListBean(GetNgmmLoreListRes data) {
        this.data = data;
    }

    public int getBizType() {
        return data.getBizType();
    }

    @Override
    public String getContentId() {
        return data.getContentId();
    }

    public String getContentName() {
        return data.getContentName();
    }

    public long getCreateTime() {
        return data.getCreateTime();
    }

    @Override
    public String getFrontCoverUrl() {
        return data.getFrontCoverUrl();
    }

    public int getOperatorId() {
        return data.getOperatorId();
    }

    public String getOperatorName() {
        return data.getOperatorName();
    }

    @Override
    public int getPlayNum() {
        return data.getPlayNum();
    }

    @Override
    public int getPraiseNum() {
        return data.getPraiseNum();
    }

    @Override
    public boolean getPraised() {
        // The interface's getter name maps onto the response's isPraised.
        return data.isPraised();
    }

    @Override
    public long getRelaId() {
        return data.getRelaId();
    }

    @Override
    public String getShareMessage() {
        return data.getShareMessage();
    }

    @Override
    public long getSourceId() {
        return data.getSourceId();
    }

    public int getSourceType() {
        return data.getSourceType();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    public long getUpdateTime() {
        return data.getUpdateTime();
    }

    /**
     * The setters carry no checks; values pass straight through to the wrapped response.
     */
    public void setBizType(int bizType) {
        data.setBizType(bizType);
    }

    public void setContentId(String contentId) {
        data.setContentId(contentId);
    }

    public void setContentName(String contentName) {
        data.setContentName(contentName);
    }

    public void setCreateTime(long createTime) {
        data.setCreateTime(createTime);
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        data.setFrontCoverUrl(frontCoverUrl);
    }

    public void setOperatorId(int operatorId) {
        data.setOperatorId(operatorId);
    }

    public void setOperatorName(String operatorName) {
        data.setOperatorName(operatorName);
    }

    public void setPlayNum(int playNum) {
        data.setPlayNum(playNum);
    }

    @Override
    public void setPraiseNum(int praiseNum) {
        data.setPraiseNum(praiseNum);
    }

    @Override
    public void setPraised(boolean praised) {
        data.setPraised(praised);
    }

    public void setRelaId(long relaId) {
        data.setRelaId(relaId);
    }

    public void setSourceId(long sourceId) {
        data.setSourceId(sourceId);
    }

    public void setSourceType(int sourceType) {
        data.setSourceType(sourceType);
    }

    public void setTitle(String title) {
        data.setTitle(title);
    }

    public void setUpdateTime(long updateTime) {
        data.setUpdateTime(updateTime);
    }
}
