/*
 * Wraps one list of KnowledgeCouponsBean, and the getter hands out that same stored list.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import java.util.List;

@Keep
public class KnowledgeCouponsResponse {
    private List<KnowledgeCouponsBean> data;

    public List<KnowledgeCouponsBean> getData() {
        return data;
    }
}
