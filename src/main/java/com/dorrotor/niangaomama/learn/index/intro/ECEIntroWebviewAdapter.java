/*
 * Shows a single web component as the only item of a RecyclerView: binding moves the component
 * into the holder's container, and release detaches it again. The owning fragment calls release
 * before replacing the adapter and in onDestroy.
 */
package com.dorrotor.niangaomama.learn.index.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

public class ECEIntroWebviewAdapter extends RecyclerView.Adapter<ECEIntroWebviewVH> {
    public Context context;
    public LinearLayout boundContainer;
    public IWebView webHelper;
    public ECEIntroWebviewAdapter(Context context, IWebView webHelper) {
        this.context = context;
        this.webHelper = webHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ECEIntroWebviewVH holder, int position) {
        // The container is remembered so release can tell whether the component was ever attached.
        this.boundContainer = holder.containerLayout;
        webHelper.bindParent(boundContainer);
    }

    @Override
    public ECEIntroWebviewVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.learn_ece_intro_webview_item, parent, false);
        return new ECEIntroWebviewVH(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void release(){
        // Does nothing if no holder has been bound yet.
        if(boundContainer != null){
            webHelper.unbindParent();
            webHelper.onCustomViewHidden();
        }

    }
}
