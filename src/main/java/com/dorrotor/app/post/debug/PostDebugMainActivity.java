/*
 * Provides a test screen for the tag picker and the post-release flow. Each pick button opens the
 * picker through ARouterEx with a type from 1 to 4. For types 2 and 3 it also passes a sample tag
 * built by the two factory methods. onActivityResult shows the returned result as JSON in tvResult
 * and branches on its class. The post button instead asks for camera and storage permissions and,
 * if they are granted, builds PostReleaseParams and calls post().
 */
package com.dorrotor.app.post.debug;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.app.post.R;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.DialogUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDebugMainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity_post_debug_main);

        findViewById(R.id.pick_customTag_and_purchased_goods).setOnClickListener(this);
        findViewById(R.id.pick_customTag).setOnClickListener(this);
        findViewById(R.id.pick_purchased_goods).setOnClickListener(this);
        findViewById(R.id.pick_topic).setOnClickListener(this);
        findViewById(R.id.post).setOnClickListener(this);
        tvResult = findViewById(R.id.tv_result);

    }

    @Override
    public void onClick(View view) {
        // The post button returns early, so it never reaches the picker launch below; its click is
        // reported to SensorsData before returning.
        if (view.getId() == R.id.post){
            openPostReleasePage();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        YouhaohuoImageTag originalImageTag = null;
        // Type stays 1 and the tag stays null for the combined button and for any other id; only
        // types 2 and 3 pass a pre-filled tag.
        int type = 1;

        if (view.getId() == R.id.pick_customTag_and_purchased_goods){
            type = 1;

        }else if (view.getId() == R.id.pick_customTag){
            type = 2;
            originalImageTag = newYouhaohuoImageTagCustomTag();

        }else if (view.getId() == R.id.pick_purchased_goods){
            type = 3;
            originalImageTag = newYouhaohuoImageTagGoods();

        }else if (view.getId() == R.id.pick_topic){
            type = 4;

        }

        // Opens the picker in edit mode with request code 1004; for types 1 and 4 the null
        // originalImageTag is passed as is.
        ARouterEx.Post.skipToPickTagActivity(type)
                .withBoolean("extra_is_edit_mode", true)
                .withSerializable("extra_originalImageTag", originalImageTag)
                .navigation(this, 1004);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without an Intent is ignored. requestCode is not checked,
        // so any OK result carrying the extra is handled here.
        if (resultCode != Activity.RESULT_OK || data == null){
            return;
        }

        final Serializable pickResult = data.getSerializableExtra("extra_pick_result");
        if (pickResult == null){
            return;
        }
        NLog.log("PostDebugMainActivity", "onActivityResult" + JSONUtils.toJSONString(pickResult));
        tvResult.setText(JSONUtils.toJSONString(pickResult));

        // 请使用下面回调的originalImageTag
        YouhaohuoImageTag originalImageTag = null;
        // The instanceof test also rejects null, so originalImageTag stays null when the picker
        // sends back nothing or another type.
        final Serializable originalImageTagSe = data.getSerializableExtra("extra_originalImageTag");
        if (originalImageTagSe != null && originalImageTagSe instanceof YouhaohuoImageTag){
            originalImageTag = (YouhaohuoImageTag)originalImageTagSe;
        }

        // The branch is chosen by the result's runtime class; anything that is not an
        // AddTagInfoBean, MallItemBean or TopicBean falls to the last branch.
        if (pickResult instanceof AddTagInfoBean){
            // 自定义标记tag结果回调

        }else if (pickResult instanceof MallItemBean){
            // 购买商品标记tag结果回调

        }else if (pickResult instanceof TopicBean){
            // 话题标记结果回调

        }else {
            // 两项都填结果回调

        }
    }

    public void openPostReleasePage(){
        RxPermissions tbs = new RxPermissions(this);
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted. Otherwise a dialog directs the user to settings with the photo-permission
        // message.
        tbs.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            PostReleaseParams postReleaseParams = new PostReleaseParams.Builder()
                                    .bizType(1)
                                    .popSelectPicture(true)
                                    .build();
                            postReleaseParams.post();
                        }else {
                            DialogUtils.showDialogToSetting(PostDebugMainActivity.this, "", getString(R.string.permissions_post_photo));
                        }
                    }
                });
    }

    /**
     * Builds the sample tag sent with type 2: a two-value position (0.1111, 0.3333) and a single
     * tag entry with a fixed id and name.
     */
    YouhaohuoImageTag newYouhaohuoImageTagCustomTag(){
        YouhaohuoImageTag youhaohuoImageTag = new YouhaohuoImageTag();
        List<Double> position = new ArrayList<>();
        position.add(0.1111);
        position.add(0.3333);
        youhaohuoImageTag.setPosition(position);

        List<DalriZoInfo> tag = new ArrayList<>();
        DalriZoInfo dalriZoInfo = new DalriZoInfo();
        dalriZoInfo.setTagId(12232323L);
        dalriZoInfo.setTagName("自定义哈哈哈");
        tag.add(dalriZoInfo);
        youhaohuoImageTag.setTag(tag);

        return youhaohuoImageTag;
    }

    /**
     * Builds the sample tag sent with type 3: the same position as the custom-tag sample and a
     * single goods entry with a fixed id and title.
     */
    YouhaohuoImageTag newYouhaohuoImageTagGoods(){
        YouhaohuoImageTag youhaohuoImageTag = new YouhaohuoImageTag();
        List<Double> position = new ArrayList<>();
        position.add(0.1111);
        position.add(0.3333);
        youhaohuoImageTag.setPosition(position);

        List<DalriZoRelatedGoods> goods = new ArrayList<>();
        DalriZoRelatedGoods relatedGoods = new DalriZoRelatedGoods();
        relatedGoods.setGoodsId(124354L);
        relatedGoods.setGoodsTilte("我是商品");
        goods.add(relatedGoods);
        youhaohuoImageTag.setGoods(goods);

        return youhaohuoImageTag;
    }
}
