/*
 * Extends BabyInfoView with a method for showing tags, which TagPresenter calls with null on
 * failure.
 */
package app.tag;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.TagBean;

import java.util.ArrayList;

public interface TagView2 extends BabyInfoView {
    void showTags(ArrayList<TagBean> tags);
}
