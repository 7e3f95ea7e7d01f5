/*
 * Shows a titled screen with two swipeable tabs, comments and notifications, kept in step with a
 * tab strip. onCreate inflates the layout, sets the title and back handling, and fills a pager
 * adapter with the two fragments. It then builds a navigator whose labels follow the same order.
 * ViewPagerHelper.bind makes the strip follow swipes, and onTitleClick moves the pager when a tab
 * is tapped, with this activity acting as the tab listener.
 */
package com.dorrotor.app.messages.community

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.messages.community.comment.CommunityCommentFragment
import com.dorrotor.app.messages.community.notification.CommunityNotificationFragment
import com.dorrotor.app.messages.databinding.MessagesActivityCommunityBinding
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.widget.title.TitleBar
import androidx.fragment.app.Fragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.indicator.LineNavigatorAdapter
import ui.indicator.OnTabClickListener

/**
 * The community messages: two tabs, the comments on the user's posts and the notifications
 * (likes, follows), each a fragment in a pager under the title bar.
 */
@Route(path = "/messages/community", extras = 3)
class CommunityMessageActivity : BaseActivity(), OnTabClickListener {

    private lateinit var binding: MessagesActivityCommunityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned here first; onTitleClick depends on it.
        binding = MessagesActivityCommunityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val titleBar = binding.messagesActivityCommunityTitleBar.root
        titleBar.setCenterStr("社区消息")
        titleBar.setItemClickListener(object : TitleBar.TitleBarClickListener {
            override fun onBackClick() {
                finish()
            }

            // The right item has no action on this screen.
            override fun onRightClick() {
            }
        })

        val adapter = SimplePageAdapter(supportFragmentManager)
        // Order matters: page 0 is comments and page 1 notifications, which must match the labels
        // below.
        adapter.updateData(arrayListOf<Fragment>(CommunityCommentFragment(), CommunityNotificationFragment()))
        val viewPager = binding.messagesActivityCommunityViewpager
        viewPager.adapter = adapter

        val navigator = CommonNavigator(this)
        navigator.setAdapter(LineNavigatorAdapter(arrayListOf("评论", "通知"), this))
        navigator.setAdjustMode(true)
        binding.messagesActivityCommunityMagicIndicator.setNavigator(navigator)
        ViewPagerHelper.bind(binding.messagesActivityCommunityMagicIndicator, viewPager)
    }

    override fun onTitleClick(index: Int) {
        // Tapping 通知, index 1, shows CommunityNotificationFragment.
        binding.messagesActivityCommunityViewpager.currentItem = index
    }
}
