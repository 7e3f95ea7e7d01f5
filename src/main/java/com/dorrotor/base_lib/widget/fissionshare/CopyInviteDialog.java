/*
 * A full-screen DialogFragment that shows one invitation text at a time, lets the user cycle to
 * the next text and copies the shown one to the clipboard. shareTexts and currentIndex are the
 * shared state: setData fills the list, setupRecycler shows the entry at the index, nextText
 * advances it and the copy button reads it. setData therefore has to run before the view is
 * created. onViewCreated makes the window transparent and full-size, onStart zeroes the dim, and
 * the lifecycle overrides forward to Sensors Data fragment tracking.
 */
package com.dorrotor.base_lib.widget.fissionshare;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.databinding.BaseDialogCopyInviteBinding;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;

public class CopyInviteDialog extends DialogFragment {
    public BaseDialogCopyInviteBinding binding;

    public NormalTextViewAdapter adapter;

    public ArrayList<String> shareTexts;

    /**
     * Position in shareTexts of the text on screen; wraps back to 0 past the end.
     */
    public int currentIndex = 0;

    public TextSelectedCallback callback;

    /**
     * Does nothing until setupRecycler has made the adapter; callback is used without a null
     * check, so setData must have supplied one.
     */
    public final void nextText() {
        if (adapter != null) {
            // Cyclic step: with three texts, index 2 goes to 0; with one text the index stays 0
            // and the same text is sent again.
            currentIndex = (currentIndex + 1) >= shareTexts.size() ? 0 : (currentIndex + 1);
            adapter.updateText(shareTexts.get(currentIndex));
            callback.onTextSelected(shareTexts.get(currentIndex));
        }
    }

    public final void setupRecycler() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        binding.rvRecyclerview.setLayoutManager(linearLayoutManager);
        // Reads shareTexts before any check, so an unset list throws NullPointerException and an
        // empty one throws IndexOutOfBoundsException.
        adapter = new NormalTextViewAdapter(getActivity(), shareTexts.get(currentIndex));
        binding.rvRecyclerview.setAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before setupRecycler and bindClicks, which both reach into it.
        binding = BaseDialogCopyInviteBinding.inflate(inflater, container, false);
        setupRecycler();
        bindClicks();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // 背景不变暗
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // A zero dimAmount with FLAG_DIM_BEHIND kept on leaves the dim layer at no
                // strength.
                windowParams.dimAmount = 0.0f;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The clear window background means only the layout's own drawing shows, and
                // MATCH_PARENT on both axes makes the root cover the screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void bindClicks() {
        binding.llChangeInvite.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                nextText();
            }
        });
        binding.tvCopyInvite.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Copies only when the list is non-empty and currentIndex is in range; otherwise
                // the tap does nothing.
                if (!ListUtils.isCollectionEmpty(shareTexts) && shareTexts.size() > currentIndex) {
                    // requireContext throws if the fragment is no longer attached; the two lambdas
                    // give the success toast and the clipboard-permission toast.
                    ClipboardHelper.getInstance().copyTextWithCallback(
                            requireContext(),
                            shareTexts.get(currentIndex),
                            () -> {
                                // 复制成功回调
                                ToastUtils.showDefaultToast("复制邀请语成功");
                            },
                            () -> {
                                // 权限问题回调
                                ToastUtils.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~");
                            }
                    );
                }
            }
        });
        binding.ivDialogCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 传递参数的方法
     *
     * @param textArray 邀请语数组
     */
    public void setData(String[] textArray, TextSelectedCallback callback) {
        // 使用 ArrayList 和 addAll 方法
        shareTexts = new ArrayList<>();
        // Replaces the list but leaves currentIndex and the adapter as they are, so a call after
        // the view exists changes what nextText and copy read, not the text on screen; a null
        // array throws.
        Collections.addAll(shareTexts, textArray);  // 把数组中的元素添加到 ArrayList 中
        this.callback = callback;
    }

    /**
     * This override and the three below call the superclass first, then report the change to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface TextSelectedCallback {
        void onTextSelected(String selectedText);
    }

}
