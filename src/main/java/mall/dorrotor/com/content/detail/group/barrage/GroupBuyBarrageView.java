/*
 * Shows group-buy barrage entries in a flipper that advances every 4 seconds on the main thread.
 * setBarrageData rebuilds the item list and child views, or hides the view when the list is empty.
 * A self-rescheduling handler message drives the flips while there is more than one child. Attach
 * and detach toggle a flag that the handler checks, so the loop stops off-window and restarts on
 * attach. The flipper is only looked up in onFinishInflate, so the view must be inflated from a
 * layout holding that id before data is set or it is attached.
 */
package mall.dorrotor.com.content.detail.group.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.widget.CustomFlipperView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.content.detail.barrage.BarrageItemView;

import mall.dorrotor.com.content.detail.group.barrage.util.GroupBuyBarrageUtil;

public class GroupBuyBarrageView extends LinearLayout {
  public final LayoutInflater inflater;
  public CustomFlipperView flipper;
  public List<BarrageItem> items;
  public boolean detached = false;
  public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      // Message code 1 is the only one handled. Each flip schedules the next one 4000 ms later, so
      // the loop ends once the flipper has one child or the view is detached.
      if (msg.what == 1) {
        if (detached) {
          return false;
        }
        flipper.showNext();
        if (flipper.getChildCount() > 1) {
          Message message = handler.obtainMessage();
          message.what = 1;
          handler.sendMessageDelayed(message, 4 * 1000);
        }
      }
      return false;
    }
  });

  public GroupBuyBarrageView(Context context) {
    this(context, null);
  }

  public GroupBuyBarrageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public GroupBuyBarrageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflater = LayoutInflater.from(context);
  }

  public final void buildItems(List<BarrageListItemBean> list) {
    // Reuses the list across calls; each bean becomes one item carrying the suffix text.
    if (items == null) {
      items = new ArrayList<>();
    } else {
      items.clear();
    }
    for (BarrageListItemBean bean : list) {
      BarrageItem item = new BarrageItem(bean);
      items.add(item);
    }
  }

  public final BarrageItemView createItemView(BarrageItem item) {
    BarrageListItemBean bean = item.getBean();
    BarrageItemView itemView = (BarrageItemView) inflater.inflate(com.ralvavan.niangaomama.R.layout.content_barrage_item_view, this, false);
    itemView.loadIcon(bean.getHead());
    // This text is kept only if reading the bean fields throws. Otherwise it is replaced by the
    // nickname, "-", the getCreateTime value, "分钟前" and the item's suffix.
    String desc = "用户" + System.currentTimeMillis() + "-3分钟前参与了拼团";
    try {
      desc = bean.getNickName() + "-" + bean.getCreateTime() + "分钟前" + item.getText();
    } catch (Exception e) {
      e.printStackTrace();
    }
    itemView.setDesc(desc);
    return itemView;
  }

  public final void showItems() {
    // A single item is added twice so the flipper has two children and the flip loop keeps going.
    if (items.size() == 1) {
      flipper.addView(createItemView(items.get(0)));
      flipper.addView(createItemView(items.get(0)));
    } else {
      for (BarrageItem item : items) {
        flipper.addView(createItemView(item));
      }
    }
    // Removing pending flips first keeps only one loop running.
    handler.removeMessages(1);
    Message message = handler.obtainMessage();
    message.what = 1;
    handler.sendMessageDelayed(message, 4 * 1000);
  }

  public void setBarrageData(List<BarrageListItemBean> list) {
    // Pending flips are cancelled before either branch, so an empty or null list also stops the
    // loop.
    handler.removeMessages(1);
    if (list != null && list.size() > 0) {
      setVisibility(VISIBLE);
      if (flipper.getChildCount() >= 1) {
        flipper.removeAllViews();
      }
      buildItems(list);
      showItems();
    } else {
      if (items != null && items.size() >= 1) {
        items.clear();
        flipper.removeAllViews();
      }
      setVisibility(GONE);
    }
  }

  public static class BarrageItem {
    public final BarrageListItemBean bean;
    public final String text;

    public BarrageItem(BarrageListItemBean bean) {
      this.bean = bean;
      this.text = GroupBuyBarrageUtil.getTipsSuffix();
    }

    public BarrageListItemBean getBean() {
      return bean;
    }

    public String getText() {
      return text;
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    detached = false;
    handler.removeMessages(1);
    // Restarts the loop on reattach, but only when there is something to flip to.
    if (flipper.getChildCount() > 1) {
      Message message = handler.obtainMessage();
      message.what = 1;
      handler.sendMessageDelayed(message, 4 * 1000);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Set here and cleared on attach; while set, the flip loop stays stopped.
    detached = true;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    flipper = findViewById(R.id.content_group_buy_floating_tips_filpper_custom);
  }
}
