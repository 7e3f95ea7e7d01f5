/*
 * Defines the MVP contract for the recommended-follow screen. The view can open the main page. The
 * presenter loads the user list, provides the header and content adapters for the vlayout list,
 * and follows all recommended users in one step.
 */
package com.ralvavan.niangaomama.recommend.contract;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.ralvavan.niangaomama.recommend.content.RecommendFollowAdapter;
import com.ralvavan.niangaomama.recommend.head.RecommendHeadAdapter;

import java.util.ArrayList;

public interface RecommendFollowContract {

    interface View extends BaseView {
        /**
         * 打开主页
         */
        void openMainPage();
    }

    interface Presenter {

        /**
         * 初始化数据
         * @param datas
         */
        void init(ArrayList<WorthyUserBean> datas);

        /**
         * 获取头部适配器
         * @return
         */
        RecommendHeadAdapter getRecommendHeadAdapter();

        /**
         * 获取内容适配器
         * @return
         */
        RecommendFollowAdapter getRecommendContentAdapter();

        /**
         * 关注所有推荐用户
         */
        void followAllUser();


    }
}
