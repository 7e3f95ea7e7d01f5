/*
 * Bottom-list item that carries only the id kept by BaseItemBean.
 */
package com.ralvavan.fushi.home.food.bottom.data;

import androidx.annotation.Keep;

@Keep
public final class CommonItemBean extends BaseItemBean {
  
  public CommonItemBean(long id) {
    super(id);
  }
}
