/*
 * Holds the post id and report type for one report screen and wraps two Retrofit calls on
 * ServiceManager's report service. Both calls are enqueued asynchronously, and each outcome maps
 * to one callback. An HTTP error gives doInFail with an empty string, a body code other than 10000
 * gives doInFail with the body's desc, and a transport failure gives a fixed network message.
 * Otherwise the body's data goes to onSuccess or onLoaded.
 */
package com.dorrotor.base_lib.widget.report;

import android.content.Context;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostReportReq;

import java.util.ArrayList;

import app.ServiceManager;
import player.callback.TimedLabel;
import retrofit2.Call;
import retrofit2.Response;

public class ReportRepository {
    public Context context;
    public long postId;
    public int reportType;

    /**
     * ReportPostAdapter reads the post id and type set here back when it submits; this class never
     * changes them afterwards.
     */
    public ReportRepository(final Context context, long postId, int reportType) {
        this.context = context;
        this.postId = postId;
        this.reportType = reportType;
    }

    public long getPostId() {
        return postId;
    }

    public int getReportType() {
        return reportType;
    }

    public interface ReportCallback {
        void onSuccess(Boolean data);

        void doInFail(String errorMsg);
    }

    public interface ReportListCallback {
        void onLoaded(ArrayList<TimedLabel> items);

        void doInFail(String errorMsg);
    }

    /**
     * The arguments are sent as given in a PostReportReq and are not checked against this
     * repository's fields.
     */
    public void submitReport(long postId, int type, long uid, long timestamp, ReportCallback callback) {
        PostReportReq postReportReq = new PostReportReq(postId, type, uid, timestamp);
        ServiceManager.getInstance().getReportService().reportPost(postReportReq).enqueue(new retrofit2.Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(final Call<BaseResponse<Boolean>> call, final Response<BaseResponse<Boolean>> response) {
                // A non-2xx status fails with an empty message, and ReportPostAdapter then shows
                // its default text.
                if (!response.isSuccessful()) {
                    callback.doInFail("");
                    return;
                }

                BaseResponse<Boolean> body = response.body();
                // Any code other than 10000 counts as failure even with a 2xx status, and desc
                // becomes the error text.
                if (body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                // data may be false, and the caller decides how to treat it.
                callback.onSuccess(body.getData());
            }

            @Override
            public void onFailure(final Call<BaseResponse<Boolean>> call, final Throwable t) {
                // Reached when the call itself fails rather than on an HTTP error status, for
                // example with no connection.
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public void loadReportReasons(ReportListCallback callback) {
        ServiceManager.getInstance().getReportService().getReportReasons().enqueue(new retrofit2.Callback<BaseResponse<ArrayList<TimedLabel>>>() {
            @Override
            public void onResponse(final Call<BaseResponse<ArrayList<TimedLabel>>> call, final Response<BaseResponse<ArrayList<TimedLabel>>> response) {
                if (!response.isSuccessful()) {
                    callback.doInFail("");
                    return;
                }

                BaseResponse<ArrayList<TimedLabel>> body = response.body();
                if (body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                // The list is passed on as received, possibly null or empty, and the adapter's
                // size and bind checks handle both.
                ArrayList<TimedLabel> data = body.getData();
                callback.onLoaded(data);
            }

            @Override
            public void onFailure(final Call<BaseResponse<ArrayList<TimedLabel>>> call, final Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }
}
