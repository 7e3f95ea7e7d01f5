/*
 * Loads a week-book node's audio list. parseParams reads relaId, courseId, categoryId and
 * categoryName from the URI, and loadAudioList fetches the node detail with relaId and categoryId
 * only. AudioConverter turns the detail into a list, and emissions within a second of the last
 * passed one are dropped.
 */
package audio.source;

import android.net.Uri;

import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.CourseApi;

import app.audio3.AudioListApi;
import app.coursemap.AudioConverter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class WeekBookSource implements AudioListApi {
    @Override
    public Observable<AudioListBean> loadAudioList(String uri) {

        WeekBookParams params = parseParams(uri);
        return CourseApi.fetchWeekBookNodeDetail(params.getRelaId(), params.getCategoryId())
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(new Function<WeekBookNodeDetailBean, AudioListBean>() {
                    @Override
                    public AudioListBean apply(WeekBookNodeDetailBean detail) throws Exception {
                        return AudioConverter.weekBookDetailToAudioList(detail);
                    }
                });
    }

    /**
     * Each field has its own try and keeps its default, 0 or an empty string, when its key is
     * absent or its value will not parse; ?relaId=3&categoryId=7 yields 3, 0, 7 and an empty name.
     * categoryName comes straight from getQueryParameter, so it becomes null when that word
     * appears in the URI but not as a query key.
     */
    public final WeekBookParams parseParams(String uri) {
        Uri uriModel = Uri.parse(uri);

        Long relaId = 0L;
        Long courseId = 0L;
        Long categoryId = 0L;
        String categoryName = "";
        try {
            if (uri.contains("relaId")) {
                relaId = Long.parseLong(uriModel.getQueryParameter("relaId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (uri.contains("courseId")) {
                courseId = Long.parseLong(uriModel.getQueryParameter("courseId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (uri.contains("categoryId")) {
                categoryId = Long.parseLong(uriModel.getQueryParameter("categoryId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (uri.contains("categoryName")) {
                categoryName = uriModel.getQueryParameter("categoryName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new WeekBookParams(relaId, courseId, categoryId, categoryName);
    }

    /**
     * Holds the parsed values as boxed Longs plus the name; loadAudioList reads only relaId and
     * categoryId.
     */
    public static class WeekBookParams {
        public Long relaId;
        public Long courseId;
        public Long categoryId;
        public String categoryName;

        public WeekBookParams(Long relaId, Long courseId, Long categoryId, String categoryName) {
            this.relaId = relaId;
            this.courseId = courseId;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public Long getRelaId() {
            return relaId;
        }
    }
}
