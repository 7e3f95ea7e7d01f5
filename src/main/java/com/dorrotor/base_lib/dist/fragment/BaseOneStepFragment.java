/*
 * Base for one-step share pages. It holds the groups a page can show, the group on screen, the
 * host activity and the share params, and subclasses supply random group switching and their copy
 * text.
 */
package com.dorrotor.base_lib.dist.fragment;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.dist.OneStepShareFunActivity;
import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseOneStepFragment extends BaseFragment {

    public Random random = new Random();

    public List<OneStepGroupBean> groups = new ArrayList<>();
    public OneStepGroupBean currentGroup;
    public OneStepShareFunActivity shareActivity;
    public OneStepShareParams shareParams;

    /**
     * True for zero or one group, where no different group is available to switch to.
     */
    public boolean isSingleGroup() {
        return groups.size() < 2;
    }

    public abstract void refreshRandomGroup();

    public abstract String getInfoText();

    public String getDefaultInfoText() {
        return "";
    }

}
