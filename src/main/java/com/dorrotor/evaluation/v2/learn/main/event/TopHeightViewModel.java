/*
 * Shares an Integer top height through LiveData; setTopHeight uses setValue, so it must run on the
 * main thread, and the value stays null until first set.
 */
package com.dorrotor.evaluation.v2.learn.main.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TopHeightViewModel extends ViewModel {

    public final MutableLiveData<Integer> topHeightLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getTopHeightLiveData() {
        return topHeightLiveData;
    }

    public final void setTopHeight(int topHeight) {
        this.topHeightLiveData.setValue(topHeight);
    }
}
