/*
 * Holds a Boolean direction flag in LiveData for observers to share; setDirection uses setValue,
 * so it must be called on the main thread.
 */
package com.dorrotor.evaluation.v2.learn.main.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DirectionViewModel extends ViewModel {

    public final MutableLiveData<Boolean> directionLiveData = new MutableLiveData<>();

    public final void setDirection(boolean direction) {
        directionLiveData.setValue(direction);
    }

    public final MutableLiveData<Boolean> getDirectionLiveData() {
        return directionLiveData;
    }

}
