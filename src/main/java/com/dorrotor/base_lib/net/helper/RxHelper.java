package com.dorrotor.base_lib.net.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Rx helpers shared by every request and by click handling.
 * <p>
 * The "handle" transformers unwrap {@link BaseResponse}: code 10000 emits its data, any other code
 * (and a success with no data) ends the stream with a {@link ServerException} carrying the code
 * and description. The scheduling transformers subscribe
 * on the io scheduler and deliver on the Android main thread.
 * <p>
 * The click helpers bind a Runnable to views and drop clicks that follow the previous accepted one
 * within the interval (1000 ms unless given).
 */
public class RxHelper {

    public static final int SUCCESS_CODE = 10000;
    public static final long DEFAULT_CLICK_INTERVAL = 1000L;

    /** Codes the backend sends when the login token is no longer valid. */
    private static final int CODE_TOKEN_INVALID = 11991019;
    private static final int CODE_TOKEN_EXPIRED = 31001011;

    private RxHelper() {
    }

    // ---------------------------------------------------------------- result unwrapping

    private static <T> Function<BaseResponse<T>, ObservableSource<T>> unwrapFunction() {
        return new Function<BaseResponse<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                if (response == null) {
                    return Observable.error(new ServerException(-1, "服务器返回为空"));
                }
                if (response.getCode() != SUCCESS_CODE) {
                    return Observable.error(new ServerException(response.getCode(), response.getDesc()));
                }
                T data = response.getData();
                return data == null ? Observable.<T>error(new ServerException(response.getCode(), "data is null")) : Observable.just(data);
            }
        };
    }

    private static <T> ObservableTransformer<BaseResponse<T>, T> unwrapOnMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(RxHelper.<T>unwrapFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> ObservableTransformer<BaseResponse<T>, T> unwrapOnSource() {
        return upstream -> upstream.flatMap(RxHelper.<T>unwrapFunction());
    }

    /** Unwraps the response; runs on io, delivers on the main thread. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return unwrapOnMain();
    }

    /**
     * Unwraps like {@link #handleResult()}. When ignoreDataNull is true, a success without data
     * completes quietly instead of ending the stream with a ServerException.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(boolean ignoreDataNull) {
        if (!ignoreDataNull) {
            return unwrapOnMain();
        }
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response != null && response.getCode() == SUCCESS_CODE && response.getData() == null) {
                        return Observable.<T>empty();
                    }
                    return RxHelper.<T>unwrapFunction().apply(response);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> i() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultOnMainThread() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapResult() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapData() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> parseResult() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleAndSchedule() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResponse() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleFeedResult() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleAdResult() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> listTransformer() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> ioMain() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> ioToMainWithError() {
        return unwrapOnMain();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> observableIO() {
        return unwrapOnMain();
    }

    /**
     * Unwraps like {@link #handleResult()}; when retry is set a failed request is tried once more
     * before the error is delivered.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultWithRetry(boolean retry) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(RxHelper.<T>unwrapFunction())
                .retry(retry ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Unwraps on the io scheduler and leaves the observing thread to the caller. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> requestSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).flatMap(RxHelper.<T>unwrapFunction());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> changeSourceThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).flatMap(RxHelper.<T>unwrapFunction());
    }

    /** Unwraps on whatever thread the source emits on; no scheduler is applied. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultOnSourceThread() {
        return unwrapOnSource();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultNoScheduler() {
        return unwrapOnSource();
    }

    // ---------------------------------------------------------------- scheduling only

    private static <T> ObservableTransformer<T, T> ioToMainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes on io and delivers on the main thread; items pass unchanged. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ioToMainThread();
    }

    /** Leaves the response as it is (no unwrapping); only the schedulers are applied. */
    public static <T> ObservableTransformer<T, T> notHandleResult() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> applyIoToMainSchedulers() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> io2MainThread() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> mapSchedulers() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> handleIO() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> handleVoidResponse() {
        return ioToMainThread();
    }

    public static <T> ObservableTransformer<T, T> handleVoidResult() {
        return ioToMainThread();
    }

    /** Only moves delivery to the main thread. */
    public static <T> ObservableTransformer<T, T> observeOnMainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> changeMainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> toObservable(T t) {
        return Observable.just(t);
    }

    // ---------------------------------------------------------------- uploads and bitmaps

    /**
     * Uploads each file as an image and emits the URL the server stored it at.
     */
    public static ObservableTransformer<File, String> handleUpload() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(file -> {
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    List<MultipartBody.Part> parts = new ArrayList<>();
                    parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
                    return ServiceFactory.getServiceFactory().getUploadService().uploadImgToOss(parts);
                })
                .flatMap(RxHelper.<UploadResult>unwrapFunction())
                .map(UploadResult::getUrl)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Downloads the image at url on the io scheduler, scaled down so that its longer side is at
     * most maxSize pixels, and delivers the bitmap on the main thread.
     */
    public static Observable<Bitmap> loadBitmap(String url, int maxSize) {
        return Observable.fromCallable(() -> fetchBitmap(url, maxSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Bitmap> downloadBitmap(String url, int maxSize) {
        return loadBitmap(url, maxSize);
    }

    private static Bitmap fetchBitmap(String url, int maxSize) throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("image url is empty");
        }
        Bitmap bitmap;
        if (!url.startsWith("http")) {
            // A local picture (android.resource://, content://, file://), e.g. a default cover.
            try (InputStream in = BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(url))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode image " + url);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (maxSize > 0 && longer > maxSize) {
            float scale = maxSize / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return bitmap;
    }

    // ---------------------------------------------------------------- error codes

    /**
     * For the codes that mean the login is no longer valid, clears the local login when
     * clearLogin is set. Other codes are left to the caller.
     */
    public static void handleErrorCode(int code, boolean clearLogin) {
        if ((code == CODE_TOKEN_INVALID || code == CODE_TOKEN_EXPIRED) && clearLogin) {
            LoginUtils.logoutClear(BaseApplication.getInstance().getApplicationContext());
        }
    }

    public static void logoutIfNeed(int code, boolean clearLogin) {
        handleErrorCode(code, clearLogin);
    }

    // ---------------------------------------------------------------- clicks

    /**
     * Binds action to every given view; a click within intervalMillis of the last accepted click
     * on that view is dropped.
     */
    private static void bind(Runnable action, long intervalMillis, View... views) {
        if (action == null || views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                private long lastClick;

                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    if (now - lastClick < intervalMillis) {
                        return;
                    }
                    lastClick = now;
                    action.run();
                }
            });
        }
    }

    public static void viewClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void viewClick(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    /** The older form: onClick receives the click (an Object) and may throw. */
    public static void viewClick(View view, Consumer<Object> onClick) {
        viewClick(view, DEFAULT_CLICK_INTERVAL, onClick);
    }

    public static void viewClick(View view, long intervalMillis, Consumer<Object> onClick) {
        if (view == null || onClick == null) {
            return;
        }
        bind(() -> {
            try {
                onClick.accept(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, intervalMillis, view);
    }

    public static void d(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void clickViews(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void bindClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void clickView(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void setOnClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void setOnClickAction(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void onViewClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void viewClicks(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void bindClicks(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void bindClicks(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void click(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void onClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void clicks(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void clickListener(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void singleClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void setClickListener(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void bindClickAction(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void throttleClickDefault(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void throttleClick(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void throttleClick(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    /**
     * An Rx Action as the click (Kotlin callers pass {@code Action { }}); an exception it throws is
     * printed. Typed Object, not Action: a Java lambda or method reference cannot target Object, so
     * Java calls always resolve to the Runnable overload instead of being ambiguous with this one.
     */
    public static void throttleClick(Object action, long intervalMillis, View... views) {
        if (action instanceof Runnable) {
            bind((Runnable) action, intervalMillis, views);
        } else if (action instanceof Action) {
            Action rxAction = (Action) action;
            bind(() -> {
                try {
                    rxAction.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, intervalMillis, views);
        }
    }

    public static void clickThrottle(Runnable action, View... views) {
        bind(action, DEFAULT_CLICK_INTERVAL, views);
    }

    public static void clickThrottle(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void throttleClickWithInterval(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void clickViewWithInterval(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void viewClickWithInterval(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void clickWithInterval(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void throttleClickView(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void bindClickWithDuration(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    public static void bindThrottledClick(Runnable action, long intervalMillis, View... views) {
        bind(action, intervalMillis, views);
    }

    /** Runs action once, delayMillis after this call, on the first view's thread. */
    public static void runDelayed(Runnable action, long delayMillis, View... views) {
        if (action == null || views == null || views.length == 0 || views[0] == null) {
            return;
        }
        views[0].postDelayed(action, delayMillis);
    }
}
