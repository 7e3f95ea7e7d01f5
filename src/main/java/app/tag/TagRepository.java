/*
 * Requests the tag list from the course service asynchronously and reports the outcome through
 * TagCallback. A successful HTTP response is still checked by its body code. Two specific codes
 * clear the stored user data and report a fixed message. Any other code besides 10000 reports the
 * body's description. Only code 10000 with non-null data reaches onSuccess. Transport failures,
 * null bodies and missing data all report the same generic network message.
 */
package app.tag;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.GetTagListReq;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagRepository {
    public final Context context;

    public TagRepository(Context context) {
        this.context = context;
    }

    public void loadTags(TagCallback callback) {
        ServiceManager.getInstance().getCourseService().getTagList(new GetTagListReq(0,1)).enqueue(new Callback<BaseResponse<ArrayList<TagBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<TagBean>>> call, @NonNull Response<BaseResponse<ArrayList<TagBean>>> response) {
                if (!response.isSuccessful()) {
                    try {
                        // Stays null when there is no error body, so doInFail can receive null.
                        String errorResult = null;
                        if (response.errorBody() != null) {
                            errorResult = response.errorBody().string();
                        }
                        callback.doInFail(errorResult);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<ArrayList<TagBean>> body = response.body();
                if (body != null && (11991019 == body.getCode()
                        || 31001011 == body.getCode())) {
                    // Uses the context given to the constructor to wipe the stored user data
                    // before reporting failure.
                    UserPrefs.clearUserData(context);
                    callback.doInFail("登录失效啦");
                    return;
                }

                // Reached only after the two codes above are ruled out. With a null body these
                // checks are skipped and the generic message follows.
                if (body != null && 10000 != body.getCode()) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                if (body != null && body.getData() != null) {
                    callback.onSuccess(body.getData());
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<TagBean>>> call, @NonNull Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * For each loadTags call, exactly one of these methods runs, once.
     */
    public interface TagCallback {
        void onSuccess(ArrayList<TagBean> tags);
        void doInFail(String error);
    }
}
