/*
 * 任务页与文章混排：把任务索引和文章列表放在一起传递。@Keep 使代码压缩时不会移除或重命名该类及其字段。
 */
package com.dorrotor.parentchild.index.task;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.net.res.parentchild.ParentchildPostBean;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.List;

/**
 * 任务页-文章混排-数据
 */
@Keep
public class ParentChildTaskAndPostData {

    public List<ParentchildPostBean>postBeans;
    public ParentChildTaskIndexBean taskIndexBean;

    public List<ParentchildPostBean> getPostBeans() {
        return postBeans;
    }

    public ParentChildTaskIndexBean getTaskIndexBean() {
        return taskIndexBean;
    }

    /**
     * True only when a task bean exists and its task list is non-empty; posts are not checked, so
     * data with posts but no tasks is invalid.
     */
    public boolean isValid() {
        return taskIndexBean != null
               && !ListUtils.isCollectionEmpty(taskIndexBean.getTaskList());
    }

    public void setPostBeans(List<ParentchildPostBean> postBeans) {
        this.postBeans = postBeans;
    }

    public void setTaskIndexBean(ParentChildTaskIndexBean taskIndexBean) {
        this.taskIndexBean = taskIndexBean;
    }
}
