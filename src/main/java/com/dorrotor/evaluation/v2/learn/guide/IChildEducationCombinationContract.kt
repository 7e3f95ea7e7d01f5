/*
 * Pairs the combination view, which only needs showContent1, with an abstract presenter that
 * receives the view and must implement load.
 */
package com.dorrotor.evaluation.v2.learn.guide

import com.dorrotor.base_lib.base.BasePresenter

interface IChildEducationCombinationContract {
    interface IChildEducationCombinationView {
        fun showContent1()
    }

    abstract class IChildEducationCombinationPresenter(mView: IChildEducationCombinationView) :
        BasePresenter<IChildEducationCombinationView>(mView) {
        abstract fun load()
    }
}
