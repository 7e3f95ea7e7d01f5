/*
 * Bottom-list marker item whose only state is the id passed up to BaseItemBean.
 */
package com.ralvavan.fushi.home.food.bottom.data;

import androidx.annotation.Keep;

@Keep
public final class KindItemBean extends BaseItemBean {
  
  public KindItemBean(long id) {
    super(id);
  }
}
