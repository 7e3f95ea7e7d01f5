/*
 * Defines the contract between the knowledge-document feedback screen and its presenter. The
 * presenter loads rate options and submits or updates ratings, and the view receives tag items,
 * upload start and finish signals, and toast text.
 */
package com.dorrotor.base_lib.review;

import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.review.bean.RateParamBean;

import java.util.List;

/**
 * @desc 知识库概念文档反馈view
 */
public interface KnowledgeFeedbackContract {

    interface IView {

        void  updateTagData(List<GetRateInfoRes.RateItemListBean> rateItemList);

        void startUpload();

        void uploadComplete();

        void showToast(String msg);
    }

    abstract class IPresenter  {

        public abstract void getRateOptionInfo();

        public abstract void rate(RateParamBean bean, boolean isFirst);

        public abstract void updateData(long rateOptionId, int praise, int rateStar, String detail);
    }
}
