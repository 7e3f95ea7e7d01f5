/*
 * Shows at most one social activity card in a vlayout list, together with an optional "view all"
 * entry. setLearnList stores a LearnGamListRes response and refreshes the list. getItemCount
 * reduces the in-progress and ended lists to zero or one row. When the row binds, the adapter
 * passes SocialActivityViewHolder the combined size of both lists and the first converted
 * activity, where an in-progress item wins over an ended one. setVisible can hide the row without
 * dropping the data. Title and description are stored separately and pushed to the holder only at
 * bind time.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.social;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

import social.SocialConverter;

public class SocialActivityAdapter extends DelegateAdapter.Adapter<SocialActivityViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Null means no data. getItemCount, getTotalCount and getFirstBean all treat null as empty.
     */
    public LearnGamListRes learnList = null;
    public boolean visible;
    /**
     * getItemCount writes this as a side effect each time it runs. Binding recomputes the bean
     * through getFirstBean.
     */
    public SocialCommonActivityBean activityBean;
    /**
     * Both start empty, so onBindViewHolder leaves the layout's own texts until setTitleDesc
     * supplies two non-empty strings.
     */
    public String title = "";
    public String desc = "";
    public SocialActivityAdapter(Context context) {
        visible = true;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setVisible(boolean visible) {
        // The refresh is needed because getItemCount reads this flag and switches between zero and
        // one row.
        this.visible = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When hidden, the count is 0 and activityBean is not touched. When visible, a null or
        // empty response also yields 0 and sets activityBean to null.
        int total = 0;
        if(visible) {
            SocialCommonActivityBean bean = null;
            //只返回一条数据
            if (learnList != null) {
                List<LearnGamListRes.HaveInHandListBean> haveInHandList = learnList.getHaveInHandList();
                if (haveInHandList != null && haveInHandList.size() > 0) {
                    total += haveInHandList.size();
                    // Converts the whole in-progress list but keeps only element 0. The list was
                    // checked non-empty just above, so get(0) assumes the converter returns at
                    // least one item.
                    bean = SocialConverter.INSTANCE.convertHaveInHandBeans(haveInHandList).get(0);
                }
                List<LearnGamListRes.EndListBean> endList = learnList.getEndList();
                if (endList != null && endList.size() > 0) {
                    total += endList.size();
                    if(bean == null) {
                        // Ended items are used only when there is no in-progress item.
                        bean = SocialConverter.INSTANCE.convertEndListBeans(endList).get(0);
                    }
                }
            }
            activityBean = bean;

            // Collapses any positive count to a single row. For example, 2 in-progress plus 3
            // ended items gives a total of 5, so this returns 1.
            total = (total > 0) ? 1 : 0;
        }

        return total;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Returns the uncapped count of both lists; a null response or null lists count as 0. The
     * holder uses it to decide whether "view all" is shown.
     */
    public final int getTotalCount() {
        int total = 0;
        if (learnList != null) {
            List<LearnGamListRes.HaveInHandListBean> haveInHandList = learnList.getHaveInHandList();
            if (haveInHandList != null && haveInHandList.size() > 0) {
                total += haveInHandList.size();
            }
            List<LearnGamListRes.EndListBean> endList = learnList.getEndList();
            if (endList != null && endList.size() > 0) {
                total += endList.size();
            }
        }
        return total;
    }

    /**
     * Uses the same rule as getItemCount: the first in-progress item, otherwise the first ended
     * item, otherwise null.
     */
    public final SocialCommonActivityBean getFirstBean() {
        SocialCommonActivityBean firstBean = null;
        if (learnList != null) {
            List<LearnGamListRes.HaveInHandListBean> haveInHandList = learnList.getHaveInHandList();
            if (haveInHandList != null && haveInHandList.size() > 0) {
                firstBean = SocialConverter.INSTANCE.convertHaveInHandBeans(haveInHandList).get(0);
            }
            List<LearnGamListRes.EndListBean> endList = learnList.getEndList();
            if (endList != null && endList.size() > 0) {
                if(firstBean == null) {
                    firstBean = SocialConverter.INSTANCE.convertEndListBeans(endList).get(0);
                }
            }
        }
        return firstBean;
    }

    @Override
    public void onBindViewHolder(@NonNull SocialActivityViewHolder holder, int position) {
        // Count and bean are recomputed from learnList on every bind rather than taken from
        // getItemCount's cached field.
        holder.bindData(getTotalCount(), getFirstBean());
        // The texts are applied only when both are non-empty. Otherwise a recycled holder keeps
        // whatever its views already showed.
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            holder.setTexts(title, desc);
        }
    }

    @NonNull
    @Override
    public SocialActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.learn_trial_course_social_activity_view, parent, false);
        return new SocialActivityViewHolder(view);
    }

    public void setLearnList(LearnGamListRes learnList) {
        // A null argument clears earlier data, so the row disappears on the next layout pass.
        this.learnList = null;
        if(learnList != null) {
            this.learnList = learnList;
        }
        notifyDataSetChanged();
    }

    /**
     * This does not refresh the list. The new texts show only on the next bind, for example after
     * setLearnList or setVisible.
     */
    public void setTitleDesc(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

}
