/*
 * Same shape as PersonLikeClickListener: post item plus its position.
 */
package com.dorrotor.app.person.other.Interface;

import com.dorrotor.base_lib.bean.PostItemBean;

public interface PersonZanLikeClickListener {
    void likeClick( PostItemBean item,int position);

}
