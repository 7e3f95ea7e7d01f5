/*
 * Like callback receiving the post item and its list position.
 */
package com.dorrotor.app.person.other.Interface;

import com.dorrotor.base_lib.bean.PostItemBean;

public interface PersonLikeClickListener {
    void likeClick( PostItemBean item,int position);

}
