/*
 * Turns a launch URL into an observable audio playlist. parseUrl reads the goodsId and relationId
 * query values. getAudioBean asks the knowledge service for that goods relation, and it routes the
 * user to a column or course page when the item is not played here. getAudioPlayListBean then
 * fetches the goods' playlist and emits it whole when it holds the requested relation, or
 * otherwise a one-item list of the fetched bean.
 */
package com.dorrotor.lib.lore.impl;

import android.net.Uri;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.model.KnowledgeContentModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import app.coursemap.AudioConverter;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.lore.IAudioLoreProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KnowledgeLoreProviderImpl implements IAudioLoreProvider {

    /**
     * 通过url获取播放列表
     */
    @Override
    public Observable<AudioListBean> getAudioPlayListBean(final String url) {
        // The URL is parsed here as well as inside getAudioBean, and both read the same URL, so
        // the playlist request and the relation request use the same goodsId.
        LauncherReq launcherReq = parseUrl(url);
        // If getAudioBean filters its result out, nothing reaches flatMap and the returned
        // observable completes without emitting a list.
        return getAudioBean(url).flatMap(new Function<AudioBean, ObservableSource<AudioListBean>>() {
            @Override
            public ObservableSource<AudioListBean> apply(AudioBean audioBean) throws Exception {
                return KnowledgeContentModel.getPlayList(launcherReq.getGoodsId()).map(new Function<PlayListBean, AudioListBean>() {
                    @Override
                    public AudioListBean apply(PlayListBean playListBean) throws Exception {
                        AudioListBean audioListBean = AudioConverter.playListToAudioList(playListBean);
                        // Example: with relationId 34 and playlist items carrying relation ids 10,
                        // 34 and 52, the playlist is returned; with only 10 and 52, a one-item
                        // list of audioBean is emitted instead.
                        if (checkAudioListIsValid(launcherReq.relationId, audioListBean)) {
                            return audioListBean;
                        } else {
                            return createSingleAudioList(audioBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * 校验 列表是否合理
     */
    public boolean checkAudioListIsValid(Long relationId, AudioListBean audioListBean) {
        // True only when the list is non-null, has data, and some item's relation id equals
        // relationId; a null or empty list gives false.
        if (null != audioListBean && !CollectionUtils.isEmpty(audioListBean.getData())) {
            for (AudioBean audio : audioListBean.getData()) {
                if (audio.getRelationId() == relationId.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建单文件列表
     */
    public AudioListBean createSingleAudioList(AudioBean audioBean) {
        // Wraps one bean in a fresh list; only data is set here, so any other list fields keep the
        // values of a new AudioListBean.
        AudioListBean audioListBean = new AudioListBean();
        List<AudioBean> audios = new ArrayList<>();
        audios.add(audioBean);
        audioListBean.setData(audios);
        return audioListBean;
    }

    /**
     * 通过Url返回 对应的Bean
     */
    Observable<AudioBean> getAudioBean(String url) {
        LauncherReq launcherReq = parseUrl(url);

        // The request carries the parsed goods and relation ids plus the logged-in user's id; ids
        // absent from the URL are sent as 0.
        ColumnGoodsRelationReq relationReq = new ColumnGoodsRelationReq();
        relationReq.setGoodsId(launcherReq.getGoodsId());
        relationReq.setRelationId(launcherReq.getRelationId());
        relationReq.setUserId(LoginUtils.getUserId());

        // The order of the chain matters. The result is first unwrapped by RxHelper.handleResult.
        // Next, an unbought item opens the column page. Items neither bought nor free (isFree !=
        // 1) are then dropped. Items whose type is not 2 open the course page and are dropped.
        // Only what remains is converted to an AudioBean.
        return ServiceFactory.getServiceFactory()
                .getKnowledgeService()
                .getCommodityRelation(relationReq)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxHelper.handleResult())
                .doOnNext(new Consumer<ColumnGoodsRelationBean>() {
                    @Override
                    public void accept(ColumnGoodsRelationBean result) throws Exception {
                        // This runs before the free check, so an unbought item opens the column
                        // page even when isFree is 1 and it goes on to pass the next filter.
                        if (!result.isBuy()) {
                            //购买卡片页
                            ARouterEx.Content.skipToColumnPage(result.getGoodsId()).navigation();
                        }
                    }
                }).filter(new Predicate<ColumnGoodsRelationBean>() {
                    @Override
                    public boolean test(ColumnGoodsRelationBean result) throws Exception {
                        //非免费,未购买过 return
                        return !(!result.isBuy()
                                && result.getIsFree() != 1);
                    }
                }).filter(new Predicate<ColumnGoodsRelationBean>() {
                    @Override
                    public boolean test(ColumnGoodsRelationBean result) throws Exception {
                        // Type 2 is the only type that continues. Any other type navigates to the
                        // course page with an empty string argument and returns false, ending the
                        // stream without an item.
                        if (result.getType() != 2) {
                            //除了专栏其他路由到详情
                            ARouterEx.Content.skipToCoursePage(result.getGoodsType(),
                                    result.getType(),
                                    result.getGoodsId(),
                                    result.getId(),
                                    "",
                                    result.getIsFree()).navigation();

                            return false;
                        }

                        return true;
                    }
                })
                .map(new Function<ColumnGoodsRelationBean, AudioBean>() {
                    @Override
                    public AudioBean apply(ColumnGoodsRelationBean result) throws Exception {
                        return AudioConverter.columnGoodsToAudio(result);
                    }
                });
    }

    private LauncherReq parseUrl(String uri) {
        Uri param = Uri.parse(uri);
        LauncherReq req = new LauncherReq();
        try {
            // The check looks for the name anywhere in the raw URL text. A missing or non-numeric
            // value makes parseLong throw, which is caught and printed, and the field stays at 0.
            // Example: ?goodsId=12&relationId=abc yields goodsId 12 and relationId 0.
            if (uri.contains("goodsId")) {
                req.setGoodsId(Long.parseLong(param.getQueryParameter("goodsId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This parse has its own try, so a bad goodsId does not stop relationId from being read.
        try {
            if (uri.contains("relationId")) {
                req.setRelationId(Long.parseLong(param.getQueryParameter("relationId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Holds the two ids parsed from the URL; both default to 0. relationId is also public and is
     * read directly by getAudioPlayListBean.
     */
    static class LauncherReq {
        private long goodsId;

        public long relationId;

        public LauncherReq() {

        }

        public LauncherReq(long goodsId, long relationId) {
            this.goodsId = goodsId;
            this.relationId = relationId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getRelationId() {
            return relationId;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }
    }

}
