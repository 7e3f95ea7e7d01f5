/*
 * Toolbar that holds a search field with back, clear and search controls, inflated in the
 * constructor. Edits take two routes: a TextWatcher caps the text at 30 characters and toggles the
 * clear icon, while an Rx stream debounces the text and reports it through onTextChanged2. A
 * search, from the keyboard's search action or the search button, hides the keyboard and passes
 * the trimmed, non-empty text to onSearch. The debounced subscription follows the view: it is made
 * in the constructor, disposed on detach and made again on attach.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.text.MaxLengthInputFilter;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SearchTitleBar extends Toolbar implements TextView.OnEditorActionListener, View.OnClickListener {

    public SearchListener listener;
    public InputMethodManager inputMethodManager;
    public EditText editText;
    public TextView searchButton;
    public ImageView cancelButton;
    public ImageView backButton;
    public final Context context;
    public View container;
    // 设置搜索防抖时间（毫秒）
    public long searchDebounceTime = 300L;
    /**
     * Current debounced subscription; onAttachedToWindow checks it so that it does not subscribe
     * twice.
     */
    private Disposable textChangesDisposable;
    /**
     * Set when setImmUp runs before the window has focus; onWindowFocusChanged consumes it.
     */
    private boolean immUpPending;

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The value is read only when the stream subscribes. The first subscription happens in the
     * constructor, so a new value takes effect only after the view is detached and attached again.
     */
    public void setSearchDebounceTime(long time) {
        searchDebounceTime = time;
    }

    public interface SearchListener {

        void onSearch(String key);

        void onTextChanged2(String key);

        void onBack();
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when the icon
     * appears or disappears.
     */
    private void setIvCancelStyle(Boolean state) {
        if (state) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    public void clearText() {
        editText.setText("");
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public final void selectToEnd() {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Null or empty input is ignored, so this cannot clear the field; clearText does that.
     */
    public void setText(String text) {
        if (text == null || text.length() <= 0) {
            return;
        }
        editText.setText(text);
        selectToEnd();
    }

    /**
     * Trimmed, unlike the text the debounced stream reports.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * findViews must run first, because every later step uses the views it looks up.
     */
    public final void initView() {
        container = LayoutInflater.from(context).inflate(R.layout.base_search_item_titlebar, this);
        setContentInsetStartWithNavigation(0);

        findViews();
        initInputMethodManager();
        bindListeners();
        observeTextChanges();
    }

    //搜索防抖
    public final void observeTextChanges() {
        // Writing the trimmed text back also sets the clear icon to match before the stream
        // starts.
        String text = editText.getText().toString().trim();
        setEditText(text);
        subscribeTextChanges();
    }

    private void subscribeTextChanges() {
        // skip(1) drops the first value after debouncing, which is normally the text already
        // present at subscription, so only edits reach onTextChanged2.
        RxTextView.textChanges(editText)
                .debounce(searchDebounceTime, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that detach can stop the stream and attach can tell whether it
                        // is still live.
                        textChangesDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull CharSequence charSequence) {
                        String text = charSequence.toString();
                        if (listener != null) {
                            listener.onTextChanged2(text);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public final void bindListeners() {
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Taps on the search button go through RxHelper.bindClick to searchCurrentText.
        RxHelper.bindClick(this::searchCurrentText, searchButton);

        //防复制
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            // Long-press text selection is turned off while the application's privacy flag is not
            // set.
            ViewUtils.disableLongClickSelection(editText);
        }
    }

    private void searchCurrentText() {
        performSearch(searchButton);
    }

    public final void findViews() {
        backButton = container.findViewById(R.id.iv_search_back);
        editText = container.findViewById(R.id.et_search_edittext);
        cancelButton = container.findViewById(R.id.iv_search_cancel);
        // The watcher below also enforces the same 30-character limit.
        editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
        searchButton = container.findViewById(R.id.tv_search_enter);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(v);
            return true;
        }
        return false;
    }

    public final void performSearch(View v) {
        String key = editText.getText().toString();
        key = key.trim();
        // Text that is blank after trimming does nothing, and the keyboard stays open.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (inputMethodManager.isActive()) {
            // The window token comes from the view that triggered the search.
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        if (listener != null) {
            listener.onSearch(key);
        }
    }

    public final TextWatcher textWatcher = new TextWatcher() {

        public boolean toastShowing;

        @Override
        public void afterTextChanged(Editable s) {
            // Example: with 30 characters and the cursor at 30, typing one more gives 31 with
            // start and end both 31, so delete(30, 31) removes the new character. The setText
            // below runs this watcher again with the shortened text.
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (s.length() > 30) {
                // With the cursor at 0 nothing is removed, and the text stays over the limit.
                if (start > 0) {
                    s.delete(start - 1, end);//删除start位置的一个字符
                    editText.setText(s);
                    selectToEnd();
                    if (!toastShowing) {
                        toastShowing = true;
                        ToastUtils.showToastWithOffset("最多可输入30个字哦~", ToastUtils.defaultOffsetY);
                        toastShowing = false;
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                setIvCancelStyle(false);
            } else {
                setIvCancelStyle(true);
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        // Clearing goes through the watcher, which hides the clear icon, and through the debounced
        // stream, which later reports an empty string.
        if (id == R.id.iv_search_cancel) {
            //清空文本
            editText.setText("");
        } else if (id == R.id.tv_search_enter) {
            performSearch(v);
        } else if (id == R.id.iv_search_back) {
            //隐藏键盘
            setImmDown();
            if (listener != null) {
                listener.onBack();
            }
        }
        // Tracking runs after every branch, including clicks that match none of the ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * text must not be null, as its length is read.
     */
    public void setEditText(String text) {
        editText.setText(text);
        if (text.length() == 0) {
            setIvCancelStyle(false);
        } else {
            setIvCancelStyle(true);
        }
    }

    public void setImmDown() {
        if (inputMethodManager.isActive()) {
            // Uses the toolbar's own window token, so no focused view is needed to hide the
            // keyboard.
            inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    public void setImmUp() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Shows the keyboard for the search field. Before the window has focus the field is not
        // served by the input method and the request would be ignored, so it waits for the focus.
        if (hasWindowFocus()) {
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            immUpPending = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Posted, as the input method takes the focused field only after this call.
        if (hasWindowFocus && immUpPending) {
            immUpPending = false;
            post(() -> inputMethodManager.showSoftInput(editText, 0));
        }
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If a detach disposed the stream, attaching again subscribes anew with the current
        // debounce time; on the first attach the constructor's subscription is kept.
        if (textChangesDisposable == null || textChangesDisposable.isDisposed()) {
            subscribeTextChanges();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposed before super, so no debounced value reaches the listener after detach.
        if (textChangesDisposable != null) {
            textChangesDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}
