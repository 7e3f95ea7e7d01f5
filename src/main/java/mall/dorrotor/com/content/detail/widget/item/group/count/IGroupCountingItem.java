/*
 * Single callback that pushes a time value, already built as a ready string, to an item.
 */
package mall.dorrotor.com.content.detail.widget.item.group.count;

public interface IGroupCountingItem {
    public void updateTime(String time);
}
