/*
 * Builds the audio list for a goods item from a URI carrying goodsId and relationId.
 * fetchGoodsAudio requests the goods relation, sends users to another page when the item is not
 * bought or is not of type 2, and converts the rest to a single AudioBean. loadAudioList then
 * flatMaps that audio into the goods play list through RelationFlatMapper. The mapper keeps the
 * full list only when it contains the requested relation and otherwise falls back to a one-item
 * list.
 */
package audio.source;

import android.net.Uri;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.ContentRepository;

import app.ServiceManager;
import app.audio3.AudioListApi;
import app.coursemap.AudioConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsAudioSource implements AudioListApi {
    @Override
    public Observable<AudioListBean> loadAudioList(String uri) {

        // Params are parsed here for the flatMap and again inside fetchGoodsAudio, so both steps
        // use the same goodsId and relationId.
        GoodsParams params = parseGoodsParams(uri);
        return fetchGoodsAudio(uri)
                .flatMap(new RelationFlatMapper(this, params));
    }

    /**
     * Returns true when any audio in the list has the given relation id; a null list or empty data
     * yields false. relationId must be non-null because it is unboxed for the comparison.
     */
    public final boolean containsRelation(Long relationId, AudioListBean audioListBean) {
        if (audioListBean != null && !CollectionUtils.isCollectionEmpty(audioListBean.getData())) {
            for (AudioBean bean : audioListBean.getData()) {
                if (bean.getRelationId() == relationId.longValue()) {
                    return true;
                }
            }
        }
        return false;
    } 

    /**
     * Wraps one audio in a new list, so the fallback path still returns an AudioListBean.
     */
    public final AudioListBean toAudioList(AudioBean audioBean) {
        AudioListBean list = new AudioListBean();
        List<AudioBean> audios = new ArrayList<>();
        audios.add(audioBean);
        list.setData(audios);
        return list;
    }

    public Observable<AudioBean> fetchGoodsAudio(final String uri) {
        final GoodsParams params = parseGoodsParams(uri);
        ColumnGoodsRelationReq req = new ColumnGoodsRelationReq();
        req.setGoodsId(params.getGoodsId());
        req.setRelationId(params.getRelationId2());
        // The current user id goes with the request alongside the goods and relation ids.
        req.setUserId(SessionHelper.getUserId());
        return ServiceManager.getInstance().getThemeService()
                .getColumnGoodsRelation(req)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxHelper.handleResult())
                .doOnNext(new Consumer<ColumnGoodsRelationBean>() {
                    @Override
                    public void accept(ColumnGoodsRelationBean bean) throws Exception {
                        // Unbought items open the column page for their goods id. This runs even
                        // for free items, which the next filter still lets through.
                        if (!bean.isBuy()) {
                            RouterPostcards.navigateColumn(bean.getGoodsId()).navigation();
                        }
                    }
                })
                .filter(new Predicate<ColumnGoodsRelationBean>() {
                    @Override
                    public boolean test(ColumnGoodsRelationBean columnGoodsRelationBean) throws Exception {
                        // Passes bought items or those with isFree equal to 1; any others emit
                        // nothing.
                        return columnGoodsRelationBean.isBuy() || columnGoodsRelationBean.getIsFree() == 1;
                    }
                })
                .filter(new Predicate<ColumnGoodsRelationBean>() {
                    @Override
                    public boolean test(ColumnGoodsRelationBean bean) throws Exception {
                        // Any type other than 2 is routed to its own content page, with goods
                        // type, type, goods id, item id and the free flag, and is then dropped.
                        // Only type 2 goes on to be converted to audio.
                        if (bean.getType() != 2) {
                            RouterPostcards.navigateKnowledgeByTypeWithTryType(
                                    bean.getGoodsType(),
                                    bean.getType(),
                                    bean.getGoodsId(), bean.getId(), "", bean.getIsFree())
                                    .navigation();
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Function<ColumnGoodsRelationBean, AudioBean>() {
                    @Override
                    public AudioBean apply(ColumnGoodsRelationBean bean) throws Exception {
                        return AudioConverter.columnGoodsToAudio(bean);
                    }
                });
    }

    /**
     * Each key parses in its own try, and a missing or non-numeric value leaves that id at 0; for
     * example, ?goodsId=9 gives goodsId 9 and relationId 0.
     */
    public final GoodsParams parseGoodsParams(String uri) {
        Uri uriModel = Uri.parse(uri);

        GoodsParams params = new GoodsParams();
        try {
            if (uri.contains("goodsId")) {
                params.setGoodsId(Long.parseLong(uriModel.getQueryParameter("goodsId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (uri.contains("relationId")) {
                params.setRelationId(Long.parseLong(uriModel.getQueryParameter("relationId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static class GoodsParams {
        public long goodsId;
        public long relationId;

        public long getGoodsId() {
            return goodsId;
        }

        public long getRelationId2() {
            return relationId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }
    }

    /**
     * Carries the source and the parsed params into the flatMap, so each fetched audio triggers
     * one play-list request for the goods id.
     */
    public static class RelationFlatMapper implements Function<AudioBean, ObservableSource<AudioListBean>> {
        public final GoodsAudioSource source;
        public final GoodsParams params;

        public RelationFlatMapper(GoodsAudioSource source, GoodsParams params) {
            this.source = source;
            this.params = params;
        }

        @Override
        public ObservableSource<AudioListBean> apply(AudioBean audioBean) throws Exception {
            return ContentRepository.getPlayList(params.getGoodsId())
                    .map(new PlayListMapper(this, audioBean));
        }

        /**
         * Maps the play list to audio. With relationId 42 and play-list relation ids 40, 41 and
         * 42, the whole list is returned; if 42 is absent, the result holds only the audio fetched
         * earlier.
         */
        public static class PlayListMapper implements Function<PlayListBean, AudioListBean> {
            public final RelationFlatMapper outer;
            public final AudioBean audio;

            public PlayListMapper(RelationFlatMapper outer, AudioBean audio) {
                this.outer = outer;
                this.audio = audio;
            }

            @Override
            public AudioListBean apply(PlayListBean playListBean) throws Exception {
                AudioListBean audioList = AudioConverter.playListToAudioList(playListBean);
                if (outer.source.containsRelation(outer.params.getRelationId2(), audioList)) {
                    return audioList;
                } else {
                    return outer.source.toAudioList(audio);
                }
            }
        }
    }
}
