/*
 * Lets the user pick or create a free-form tag. The base class runs the tag search through
 * TagSearchPresenter, while AddCustomTagPresenter creates a new tag from the text shown in an add
 * row. Search-bar input updates that row, a tap sends its trimmed text to presenter2, and a
 * successful add goes back to the host through showResult.
 */
package com.dorrotor.app.post.picktag.customtag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorrotor.app.post.picktag.base.PickBaseFragment;
import com.dorrotor.app.post.picktag.customtag.add.AddCustomTagPresenter;
import com.dorrotor.app.post.picktag.customtag.add.AddCustomTagView;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.LoadingDialog;

import app.tag2.TagSearchPresenter;

public class PickCustomTagFragment extends PickBaseFragment<TagSearchPresenter> implements AddCustomTagView {

    public AddCustomTagPresenter presenter2;

    public TextView customTagText;
    public View addButton;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows the base onCreateView, so presenter2 does not exist yet while the
        // first search loads.
        presenter2 = new AddCustomTagPresenter(this);

        customTagText = view.findViewById(R.id.tv_custom_tag);
        addButton = view.findViewById(R.id.rl_add);
        addButton.setOnClickListener(this::onAddClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_pick_custom_tag;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_search_result_empty_tag;
    }

    @Override
    public TagSearchPresenter createPresenter() {
        return new TagSearchPresenter(this);
    }

    @SensorsDataInstrumented
    private void onAddClick(View view) {
        // Sends the text the row currently shows, which was trimmed when it was set.
        presenter2.addCustomTag(customTagText.getText().toString().trim());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAddTagSuccess(AddTagInfoBean tagClickBean) {
        showResult(tagClickBean);
    }

    @Override
    public void onTextChanged2(String keyword) {
        super.onTextChanged2(keyword);
        // Null or empty input leaves the row unchanged, and whitespace-only input hides it.
        // Otherwise the row shows the trimmed text, so "  cake " appears as "cake".
        if (!TextUtils.isEmpty(keyword)){
            if (!keyword.trim().isEmpty()){
                showCustomTag(keyword.trim());
            } else {
                showCustomTag("");
            }
        }
    }

    public final void showCustomTag(String tag) {
        // Hiding the row does not clear customTagText, so the old text stays in the hidden view.
        if (TextUtils.isEmpty(tag)) {
            addButton.setVisibility(View.GONE);
            return;
        }
        addButton.setVisibility(View.VISIBLE);
        customTagText.setText(tag);
    }


    @Override
    public void onSearch(String inputText) {
        // super.onSearch already calls this class's onTextChanged2 override, so the row is updated
        // once before this block runs the same check again.
        super.onSearch(inputText);
        if (!TextUtils.isEmpty(inputText)){
            if (!inputText.trim().isEmpty()){
                showCustomTag(inputText.trim());
            } else {
                showCustomTag("");
            }
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showLoading(String text) {
        FragmentActivity activity = getActivity();
        // The dialog needs an activity, so a detached fragment shows nothing.
        if (activity != null) {
            LoadingDialog.showLoadingAsync(activity, text);
        }
    }
}
