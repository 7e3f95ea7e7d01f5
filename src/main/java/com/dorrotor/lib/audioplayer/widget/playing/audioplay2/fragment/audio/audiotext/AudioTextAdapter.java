/*
 * Shows one web-page row whose URL is the text passed to setText, and skips reloading when the
 * same text is bound again. The host calls setText and then refreshes the list. getItemCount gives
 * a row only for non-empty text, onCreateViewHolder passes the shared bridge and expand listener
 * to the holder, and onBindViewHolder hands new text to bindText.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiotext;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

public class AudioTextAdapter extends DelegateAdapter.Adapter<AudioTextViewHolder> {
    public Context context;
    public String text;
    public String lastText;
    public OnAudioTextExpandListener expandListener;
    public JsNavigationBridge bridge;

    public AudioTextAdapter(Context context, JsNavigationBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    public interface OnAudioTextExpandListener {
        void onExpanded();
        void onAnimating(boolean animating);
    }

    public void setOnAudioTextExpandListener(OnAudioTextExpandListener listener) {
        expandListener = listener;
    }

    @Override
    public void onBindViewHolder(AudioTextViewHolder holder, int position) {
        // A repeat bind of the same non-empty text returns here, so refreshes do not reload the
        // page. For example, text "a" loads once, and a second refresh with "a" does nothing.
        if(!TextUtils.isEmpty(lastText)){
            if(TextUtils.equals(lastText, text)){
                return;
            }
        }
        holder.bindText(text);
        lastText = text;
    }

    @NonNull
    @Override
    public AudioTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ngmm_player_audio_text_webview, parent, false);
        // A new holder has no page loaded yet, so clearing lastText forces its first bind to load
        // even if the text is unchanged.
        lastText = null;
        return new AudioTextViewHolder(itemView, bridge, expandListener);
    }

    @Override
    public int getItemCount() {
        return TextUtils.isEmpty(text) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setText(String text){
        this.text = text;
        // Empty text removes the row and clears lastText, so a later non-empty value loads again,
        // even the same one. setText does not notify the adapter.
        if (TextUtils.isEmpty(text)) {
            lastText = null;
        }
    }
}
