package com.dorrotor.app.login.base;

import android.content.Context;

import com.dorrotor.base_lib.bean.WorthyUserBean;

import java.util.ArrayList;

/**
 * Contract between the login screen and its presenter. The presenter drives routing after login
 * through the page-opening methods.
 */
public interface LoginBaseContract {


    interface View{
        Context getViewContext();

        /**
         * progress dialog
         *
         * @param isShow
         */
        void showLoading(boolean isShow);

        /**
         * Toast
         */
        void showMsg(String msg);

        /**
         * Called with true from Presenter.onStart.
         */
        void updateUI(boolean show);

        /**
         * Bind phone or WeChat
         */
        void showBind();


        /**
         * Hint that WeChat is not installed
         */
        void showNotInstalledWxDialog();


        /**
         * Open upload children info page
         *
         */
        void openAddBabyInfoPage();

        /**
         * Open home page
         *
         */
        void openHomeMainPage();


        /**
         * Opens the follow-recommendation page with the given user list.
         */
        void openRecommendFollowPage(ArrayList<WorthyUserBean> userList);
    }

    interface Presenter{

        void wxLogin();

        void onStart();

        void init();
    }

}
