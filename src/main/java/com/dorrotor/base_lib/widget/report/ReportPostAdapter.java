/*
 * RecyclerView adapter that lists report reasons loaded through a ReportRepository and also acts
 * as the ProgressListener each row reports taps to. loadReports fills the list asynchronously and
 * refreshes everything. A tap on a row goes through GuestNavigator, then submits a report with the
 * repository's post id and type, the stored user id and that reason's timestamp. On success it
 * shows a toast when the server returns true and calls the presenter's onFinished; on failure it
 * shows the server message or a default text.
 */
package com.dorrotor.base_lib.widget.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.guest.GuestNavigator;
import player.callback.CompletionListener;
import player.callback.ProgressListener;
import player.callback.TimedLabel;

public class ReportPostAdapter extends RecyclerView.Adapter<ReportPostViewHolder>  implements ProgressListener {
    public final Context context;
    public final CompletionListener presenter;
    public final ReportRepository repository;
    /**
     * Null until loadReports succeeds or setItems is called; getItemCount and onBindViewHolder
     * both tolerate null or empty.
     */
    public ArrayList<TimedLabel> items;

    public ReportPostAdapter(Context context, CompletionListener listener, ReportRepository repository) {
        this.context = context;
        this.presenter = listener;
        this.repository = repository;
    }

    /**
     * Only the reference is stored and nothing is notified, so callers other than loadReports must
     * trigger a refresh themselves.
     */
    public void setItems(ArrayList<TimedLabel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public void onProgress(final int value) {
        // value is the adapter position bound to the tapped row; reportPost runs only if
        // GuestNavigator invokes the lambda.
        GuestNavigator.INSTANCE.route(3, () -> reportPost(value), true, null);
    }

    private void reportPost(final int index) {
        // index must still be valid in items when the lambda runs.
        TimedLabel report = items.get(index);
        long userId = UserPrefs.getUserId(context);
        long postId = repository.getPostId();
        int reportType = repository.getReportType();

        repository.submitReport(postId, reportType, userId, report.getTimestamp(), new ReportRepository.ReportCallback() {
            @Override
            public void onSuccess(final Boolean data) {
                // A false result skips the toast but still calls onFinished.
                if (data) {
                    ToastUtils2.showToastWithOffset("举报成功", ToastUtils2.defaultOffsetY);
                }
                presenter.onFinished();
            }

            @Override
            public void doInFail(final String errorMsg) {
                // A null or empty message, such as the one the repository sends for HTTP errors,
                // falls back to the default failure text; onFinished is not called on failure.
                ToastUtils2.showToastWithOffset(errorMsg != null && !errorMsg.isEmpty() ? errorMsg : "举报失败", ToastUtils2.defaultOffsetY);
            }
        });
    }

    public void loadReports() {
        repository.loadReportReasons(new ReportRepository.ReportListCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onLoaded(final ArrayList<TimedLabel> items) {
                // The whole list is replaced, so the full-list notify is used.
                setItems(items);
                ReportPostAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void doInFail(final String errorMsg) {

            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull final ReportPostViewHolder holder, final int position) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }

        // Binding on every call keeps the holder's stored position current after recycling.
        holder.bind(this, position);
        TimedLabel item = items.get(position);
        holder.setContent(item.getLabel());
    }

    @NonNull
    @Override
    public ReportPostViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_item_report_post, parent, false);
        return new ReportPostViewHolder(view);
    }
}
