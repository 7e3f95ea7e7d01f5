/*
 * Base class for one row of a RecyclerView list. It carries the row's data, a listener held as
 * presenter, and a context, while each subclass supplies its layout type and binds that data into
 * a holder.
 */
package adapter;

import android.content.Context;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import base.BaseListener;

/**
 * RecyclerView 列表使用的 item
 *
 */
public abstract class RecyclerItem<T, L extends BaseListener> {
  public T data;
  public L presenter;
  public Context context;

  /**
   * 得到数据
   *
   * @return 数据
   */
  public T getData() {
    return data;
  }

  /**
   * 构造器
   */
  public RecyclerItem(Context context, T data, L presenter){
    this.context = context;
    this.data = data;
    this.presenter = presenter;
  }

  /**
   * 构造器
   *
   */
  public RecyclerItem(){
  }

  /**
   * An item built with the empty constructor starts with all three fields null, and this setter
   * lets it receive its listener later.
   */
  public void setPresenter(L presenter){
    this.presenter = presenter;
  }

  /**
   * 绑定视图控件
   *
   * @param holder 视图控件持有者
   */
  public abstract void bindViewHolder(BaseHolder holder, int position);

  /**
   * 获取布局类型
   */
  public abstract int getLayoutType();

}
