/*
 * Turns a follow-read URI into an audio list. parseParams reads relaId, categoryId and courseId
 * from the query, and loadAudioList sends them in a followRead detail request. The response either
 * routes the user to the album page or passes through to AudioConverter, with requests repeated
 * within a second throttled.
 */
package audio.source;

import android.net.Uri;

import com.dorrotor.base_lib.net.req.FollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.FollowReadApi;

import app.audio3.AudioListApi;
import app.coursemap.AudioConverter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class FollowReadSource implements AudioListApi {
    @Override
    public Observable<AudioListBean> loadAudioList(String uri) {
        FollowReadParams params = parseParams(uri);
        FollowReadPoetryDetailReq req = new FollowReadPoetryDetailReq();
        req.setBizSymbol("followRead");
        req.setCategoryId(params.getCategoryId());
        req.setCourseId(params.getCourseId());
        req.setRelaId(params.getRelaId());
        return FollowReadApi.getInstance()
                .fetchFollowReadPoetryDetailByReq(req)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<FollowReadPoetryDetailRes>() {
                    @Override
                    public void accept(FollowReadPoetryDetailRes res) throws Exception {

                        // An unbought item opens the album detail page for the course; this side
                        // effect runs before the filter below.
                        if (!res.isBuy()) {
                            RouterPostcards.navigateGenduAlbumDetail(req.getCourseId()).navigation();
                        }
                    }
                })
                .filter(new Predicate<FollowReadPoetryDetailRes>() {
                    @Override
                    public boolean test(FollowReadPoetryDetailRes res) throws Exception {
                        // Only bought items, or those with isOnTrail equal to 2, reach the
                        // converter. An unbought item with that value both opens the album page
                        // and still plays, while any other unbought item emits no list.
                        return res.isBuy() || res.getIsOnTrail() == 2;
                    }
                })
                .map(new Function<FollowReadPoetryDetailRes, AudioListBean>() {
                    @Override
                    public AudioListBean apply(FollowReadPoetryDetailRes res) throws Exception {
                        return AudioConverter.poetryDetailToAudioList(res);
                    }
                });
    }

    /**
     * Each key is parsed in its own try, so a bad value leaves only that field at 0; for example,
     * ?relaId=5&courseId=x gives relaId 5, categoryId 0 and courseId 0.
     */
    public final FollowReadParams parseParams(String uri) {
        Uri uriModel = Uri.parse(uri);

        FollowReadParams params = new FollowReadParams();
        try {
            if (uri.contains("relaId")) {
                params.setRelaId(Long.parseLong(uriModel.getQueryParameter("relaId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (uri.contains("categoryId")) {
                params.setCategoryId(Long.parseLong(uriModel.getQueryParameter("categoryId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (uri.contains("courseId")) {
                params.setCourseId(Long.parseLong(uriModel.getQueryParameter("courseId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Holder for the three parsed ids, each defaulting to 0 when its key is absent or unparsable.
     */
    public static class FollowReadParams {
        public long relaId;
        public long categoryId;
        public long courseId;

        public long getCategoryId() {
            return categoryId;
        }

        public long getCourseId() {
            return courseId;
        }

        public long getRelaId() {
            return relaId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public void setRelaId(long relaId) {
            this.relaId = relaId;
        }
    }
}
