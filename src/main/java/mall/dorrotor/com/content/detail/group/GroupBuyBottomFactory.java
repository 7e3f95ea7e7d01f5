/*
 * Builds the bottom action bar of the group-buy detail page. generateBottomView inflates an empty
 * parent layout and adds the college home item first. It then appends one or two action items,
 * picked by a type constant that the presenter derives from the group-buy status. Each item is
 * given the bar as its parent when it is built. Prices reach only the items that take them.
 */
package mall.dorrotor.com.content.detail.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.widget.function.CollegeHomeItem;
import mall.dorrotor.com.content.detail.group.widget.function.CreateGroupWithMoneyItem;
import mall.dorrotor.com.content.detail.group.widget.function.FinishSingleBuyItem;
import mall.dorrotor.com.content.detail.group.widget.function.GenerateShareImgItem;
import mall.dorrotor.com.content.detail.group.widget.function.InviteJoinItem;
import mall.dorrotor.com.content.detail.group.widget.function.JoinGroupWIthMoney;
import mall.dorrotor.com.content.detail.group.widget.function.SelfCreateGroupItem;
import mall.dorrotor.com.content.detail.group.widget.function.ToPayItem;
import mall.dorrotor.com.content.detail.group.widget.function.ViewBuyItem;

public class GroupBuyBottomFactory {
    /**
     * These are the type codes read by generateBottomView. Any other value, such as the -1 the
     * presenter uses for an unmatched status, yields a bar holding only the home item.
     */
    public static final int TYPE_HOME_VIEW = 1;
    public static final int TYPE_HOME_CREATE = 2;
    public static final int TYPE_HOME_FINISH_BUY = 3;
    public static final int TYPE_HOME_INVITE = 4;
    public static final int TYPE_HOME_CREATE_JOIN = 5;
    public static final int TYPE_HOME_IMAGE_INVITE = 6;
    public static final int TYPE_HOME_PAY = 7;


    /**
     * A new bar is inflated on every call. groupPrice reaches only the create and join items, and
     * remainNum reaches only the invite item of TYPE_HOME_INVITE.
     */
    public static View generateBottomView(Context context,int type,long groupPrice,long originPrice,long buttonPrice, int remainNum) {
        LinearLayout bottomBar = generateParent(context);

        //首页底部
        CollegeHomeItem collegeHomeItem = new CollegeHomeItem();
        // The home item is added before the type check, so it comes first in every bar whatever
        // the type.
        bottomBar.addView(collegeHomeItem.createView(context, bottomBar));

        if (type == TYPE_HOME_VIEW) {
            ViewBuyItem viewBuyItem = new ViewBuyItem(context, bottomBar);
            bottomBar.addView(viewBuyItem.getView());
        } else if (type == TYPE_HOME_CREATE) {
            CreateGroupWithMoneyItem createGroupWithMoneyItem = new CreateGroupWithMoneyItem(context, bottomBar);
            // The first argument is fixed at 0, and only groupPrice varies between calls.
            createGroupWithMoneyItem.update(0,groupPrice);
            bottomBar.addView(createGroupWithMoneyItem.getView());
        } else if (type == TYPE_HOME_FINISH_BUY) {
            FinishSingleBuyItem finishSingleBuyItem = new FinishSingleBuyItem(context, bottomBar);
            bottomBar.addView(finishSingleBuyItem.getView());
        } else if (type == TYPE_HOME_INVITE) {
            // This branch passes true and remainNum, unlike the two-argument constructor used in
            // the image-invite branch.
            InviteJoinItem inviteJoinItem = new InviteJoinItem(context, bottomBar,true,remainNum);
            bottomBar.addView(inviteJoinItem.getView());
        } else if (type == TYPE_HOME_CREATE_JOIN) {
            // Items are added in order, so the self-create item sits before the join item.
            SelfCreateGroupItem selfCreateGroupItem = new SelfCreateGroupItem(context, bottomBar);
            bottomBar.addView(selfCreateGroupItem.getView());

            JoinGroupWIthMoney joinGroupWIthMoney = new JoinGroupWIthMoney(context, bottomBar);
            joinGroupWIthMoney.update(0,groupPrice);
            bottomBar.addView(joinGroupWIthMoney.getView());
        } else if (type == TYPE_HOME_IMAGE_INVITE) {
            GenerateShareImgItem generateShareImgItem = new GenerateShareImgItem(context, bottomBar);
            bottomBar.addView(generateShareImgItem.getView());

            InviteJoinItem inviteJoinItem = new InviteJoinItem(context, bottomBar);
            bottomBar.addView(inviteJoinItem.getView());
        } else if (type == TYPE_HOME_PAY) {
            ToPayItem toPayItem = new ToPayItem(context, bottomBar);
            bottomBar.addView(toPayItem.getView());
        }

        return bottomBar;
    }

    /**
     * 生成父类控件
     */
    private static LinearLayout generateParent(Context context){
        // The layout is inflated with a null root and attachToRoot false, so it is returned
        // unattached for the caller to add.
        LinearLayout bottomBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.content_bottom_parent_layout, null, false);
        return bottomBar;
    }

    public static void onDestroy() {
    }
}
