/*
 * Binds SystemPermissionInfo rows into a RecyclerView. Each row shows a title and status, and an
 * optional subtitle when the row asks for READ_PHONE_STATE. The description area opens the row's
 * policy URL in a web route. The status area runs the row's own action, or opens the app details
 * settings, and then reports to the listener so the owner can refresh grant states when it
 * resumes.
 */
package com.dorrotor.app.person.other.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.other.bean.SystemPermissionInfo;
import com.dorrotor.app.person.other.viewholder.PermissionItemHolder;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionItemHolder> {
    @NonNull
    public final OnActionListener listener;
    @Nullable
    public List<SystemPermissionInfo> items;

    public PermissionAdapter(@NonNull OnActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PermissionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_layout_system_permission_item, parent, false);
        return new PermissionItemHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionItemHolder holder, int position) {
        // getOrNull is used so a position with no item leaves the holder unbound instead of
        // failing.
        SystemPermissionInfo item = CollectionUtils.getOrNull(items, position);
        if (item == null) {
            return;
        }

        holder.titleView.setText(item.getPermissionTitle());
        holder.statusView.setText(item.getStatusText());

        // The subtitle stays empty, and so is hidden, unless one of the row's request names is
        // READ_PHONE_STATE.
        String permissionDesc = "";
        for (String s : item.getPermissionRequest()) {
            if (s.equals(Manifest.permission.READ_PHONE_STATE)) {
                permissionDesc = "读取手机设备标识，请您放心该权限无法监听、获取您的任何通话内容与信息";
                break;
            }
        }
        holder.subTitleView.setVisibility(permissionDesc.isEmpty() ? View.GONE : View.VISIBLE);
        holder.subTitleView.setText(permissionDesc);

        // Both the description text and the left arrow open the same policy page.
        RxHelper.viewClick(() -> openDescription(item, holder), holder.descView, holder.leftArrowView);
        RxHelper.viewClick(() -> performAction(item, holder), holder.statusView, holder.rightArrowView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(@Nullable List<SystemPermissionInfo> items) {
        this.items = items;
        // A full rebind is needed because callers may pass back the same list after changing its
        // statuses in place.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    public static void openDescription(SystemPermissionInfo item, PermissionItemHolder holder) {
        PostcardRouter.buildEncodedWebRoute(item.getPermissionDescUrl()).navigation(holder.itemView.getContext());
    }

    /**
     * A row's own action takes priority; rows without one fall back to the app details settings
     * page. The listener is told in both cases.
     */
    private void performAction(SystemPermissionInfo item, PermissionItemHolder holder) {
        Runnable action = item.getSettingPageAction();
        if (action != null) {
            action.run();
        } else {
            AppUtils.openAppDetailsSettings(holder.itemView.getContext());
        }
        if (listener != null) {
            listener.onAction();
        }
    }

    public interface OnActionListener {
        void onAction();
    }
}
