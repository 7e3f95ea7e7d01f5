/*
 * Contract for the parenting knowledge screen. The presenter initialises the screen, exposes the
 * title data and can reset the age. The view shows a pinned age title and the tag content list.
 */
package com.dorrotor.niangaomama.parenting.knowledge;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.KnowTagBean;

import java.util.ArrayList;

/**
 * [育儿知识]title
 */
public interface ParentingKnowledgeContract {

    interface Presenter{
        /**
         * Takes a boxed Integer, so callers may pass null.
         */
        void resetAge(Integer ageCode);

        void init();

        ArrayList<KnowTagBean> getTitleData();
    }

    interface View extends BaseView {
        @Override
        Context getViewContext();

        /**
         * 贴顶的
         */
        void showTopAgeTitle(KnowTagBean ageTitleData);


        /**
         * 内容的
         */
        void showTagContent(ArrayList<KnowTagBean> contentTag);

    }
}
