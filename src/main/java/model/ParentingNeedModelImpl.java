package model;

import android.content.Context;

import com.dorrotor.niangaomama.parenting.need.model.ParentingNeedModel;

import parenting.need.ParentingNeedPresenter;

/**
 * The parenting-needs data, loaded day by day and reported to the presenter.
 */
public class ParentingNeedModelImpl extends ParentingNeedModel {

    public ParentingNeedModelImpl(Context context, ParentingNeedPresenter presenter) {
        super(context, presenter);
    }
}
