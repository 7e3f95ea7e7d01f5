/*
 * Shows one clickable banner image as a vlayout DelegateAdapter section and decides where a tap
 * goes. A mini-program path and user name, set through setters, take priority. Otherwise the url
 * is used: it is dispatched by H5LinkSkipper when its orientation query is "vertical", or opened
 * as a landscape web route after GuestNavigator.route and a time parameter.
 */
package com.dorrotor.base_lib.common.component.sudoku;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.guest.GuestNavigator;

import click.ThrottledClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CSudokuAdapter extends DelegateAdapter.Adapter<CSudoKuViewHolder> {

    public final Context context;

    //图片
    public final String imageUrl;

    //跳转链接
    public String url;
    //跳转小程序地址
    public String miniProgramPath;

    public String miniProgramUserName;

    //构造函数
    public CSudokuAdapter(Context context, String url, String imageUrl) {
        this.context = context;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemCount() {
        // An empty image url hides the section entirely, so no tap target exists.
        if (TextUtils.isEmpty(imageUrl)) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CSudoKuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_sudoku_item, parent, false);
        return new CSudoKuViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CSudoKuViewHolder holder, int position) {
        ImageLoader.withView(holder.sudokuImage).load(imageUrl).apply(ImageOptions.commonOptions(context)).into(holder.sudokuImage);
        // The listener is replaced on each bind; taps go through ThrottledClickListener before
        // reaching handleClick.
        holder.sudokuImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                handleClick();
            }
        });
    }


    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public final void handleClick() {

        // Both mini-program fields must be non-empty; then the url is ignored even when set, and
        // the method returns whether or not the service was found.
        if (!TextUtils.isEmpty(miniProgramPath) && !TextUtils.isEmpty(miniProgramUserName)) {
            //跳转小程序

            IWXService service = (IWXService) ARouter.getInstance().build("/library/wx").navigation(context);

            if (service != null) {
                service.openMiniProgram(miniProgramUserName, miniProgramPath);
            }
            return;
        }

        // With no mini-program and no url, the tap does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // The substring test precedes the query lookup; if "orientation" appears only outside
            // the query, getQueryParameter returns null and the link opens in the app.
            if (url.contains("orientation")) {
                String orientation = uri.getQueryParameter("orientation");
                if (!TextUtils.isEmpty(orientation) && orientation.equals("vertical")) {
                    H5LinkSkipper.getInstance().dispatchUrl(url);
                } else {
                    openInApp();
                }
            } else {
                openInApp();
            }
        } catch (Exception e) {
            NLog.e(e);
        }

    }


    public final void openInApp(){

        // The actual open runs as the action passed to GuestNavigator.route.
        GuestNavigator.INSTANCE.route(3,this::appendTimestampAndOpen,true,null);

    }

    private void appendTimestampAndOpen(){
        //增加一个时间戳
        String timedUrl = url + "&time="+System.currentTimeMillis();
        PostcardRouter.buildLandscapeWebRoute(timedUrl,false,false).navigation(context);

    }

}
