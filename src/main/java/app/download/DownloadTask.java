/*
 * Describes one file download and runs it. Builder collects the URL, target path, tag, timeouts
 * and an optional listener. start() registers the task with the shared DownloadDispatcher, builds
 * a Retrofit client whose interceptor wraps the response for progress, and streams the body into
 * filePath on the RxJava io scheduler. Events pass through the relay that enqueue installs, so
 * listeners in the listeners set receive them on the main thread. The cancelled flag, set by the
 * dispatcher, is polled between buffer writes to stop the copy and delete the partial file.
 */
package app.download;

import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadTask {

    /**
     * Timeouts are in seconds and are applied in createClientBuilder; the Builder defaults are 10
     * and 20.
     */
    public int connectTimeout;
    public int readTimeout;
    /**
     * Destination path; FileOutputStream creates or truncates this file when the body arrives.
     */
    public String filePath;
    /**
     * Overwritten by DownloadDispatcher.enqueue with the relay, so caller listeners belong in
     * listeners instead.
     */
    public DownloadListener2 listener;
    /**
     * Set by setUrl; baseUrl keeps the trailing slash that Retrofit requires of a base URL.
     */
    public String baseUrl;
    public String fileName;
    /**
     * Key in the dispatcher's map; setTag substitutes a random UUID string for null.
     */
    public Object tag;
    /**
     * Volatile because the dispatcher writes it while the io thread reads it inside the copy loop.
     */
    public volatile boolean cancelled;
    /**
     * Receivers of dispatched events; the dispatcher clears this set when the task completes,
     * fails or is cancelled.
     */
    public Set<DownloadListener2> listeners = new HashSet<>();
    public final DownloadDispatcher dispatcher;

    public DownloadTask(){
        this.dispatcher = DownloadDispatcher.getInstance();
    }

    /**
     * Each call builds a new Retrofit and OkHttp client. enqueue runs first so that createClient
     * passes the relay to the interceptor. onStart is posted last from the calling thread, so it
     * can reach the handler after early progress messages from the io thread.
     */
    public void start(){

        dispatcher.enqueue(this);

        // Retrofit's baseUrl throws on null or on a URL without a trailing slash; baseUrl stays
        // null when setUrl found no '/'.
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient())
                .build();

        DownloadService downloadService = retrofit.create(DownloadService.class);

        // fileName is passed as @Url, so Retrofit resolves it relative to baseUrl.
        Observable<ResponseBody> observable = downloadService.download(fileName);
        // Both subscribing and observing happen on io, so the blocking copy in onNext never runs
        // on the caller's thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // Set when the copy throws, so that onComplete, which still follows onNext,
                    // does not report success after an error was already sent.
                    private boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Reading body.byteStream() pulls through ProgressResponseBody, which reports
                    // progress on every read.
                    @Override
                    public void onNext(ResponseBody body) {

                        InputStream is = null;
                        // An 8 KiB buffer; each read of up to 8192 bytes is followed by one cancel
                        // check.
                        byte[] buf = new byte[8192];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = body.byteStream();
                            File file = new File(filePath);
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                // Because the check runs before each write, a cancel stops the
                                // copy within one buffer. The loop then ends normally, and
                                // onComplete reports the error "cancel".
                                if (cancelled){
                                    file.delete();
                                    break;
                                }

                                fos.write(buf, 0, len);
                            }
                        } catch (IOException e) {
                            // Read and write failures are logged here and passed to onError.
                            NLog.e(e);
                            failed = true;
                            // This calls the observer's own onError directly, so the failure
                            // reaches the relay while the Rx stream itself still completes.
                            onError(e);
                        } finally {
                            // Both streams are closed after success, cancel or failure alike;
                            // errors while closing are only logged.
                            try {
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                            } catch (Exception t) {
                                NLog.e(t);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != listener) {
                            listener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // If cancel() already removed the task, the "cancel" error message finds
                        // no entry and is dropped by the handler.
                        if (cancelled) {
                            listener.onError("cancel");
                        }else {
                            if (null != listener) {
                                listener.onComplete();
                            }
                        }
                    }
                });

        if (null != listener) {
            listener.onStart();
        }
    }

    /**
     * Each client gets a new interceptor carrying the current listener field. Before enqueue that
     * field is null for Builder-made tasks, and responses would then not be wrapped for progress.
     */
    public final OkHttpClient.Builder createClientBuilder(){

        SignatureInterceptor interceptor = new SignatureInterceptor();
        interceptor.setListener(listener);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        // In OkHttp a timeout of 0 means no timeout at all.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);

        return builder;
    }

    public final OkHttpClient createClient(){
        return createClientBuilder().build();
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Replacing null with a random UUID string gives every built task a usable map key.
     */
    public void setTag(Object tag) {
        if (tag != null){
            this.tag = tag;
        }else {
            this.tag = UUID.randomUUID().toString();
        }
    }

    /**
     * Splits at the last '/'. For example, "s/d/f.zip" has its last '/' at index 3, giving baseUrl
     * "s/d/" and fileName "f.zip". A URL ending in '/' gives an empty fileName. A null URL, or one
     * with no '/', leaves both fields untouched.
     */
    public void setUrl(String url){

        if (url != null){

            int index = url.lastIndexOf("/");

            if (index != -1){

                baseUrl = url.substring(0, index + 1);
                fileName = url.substring(index + 1);
            }
        }
    }

    /**
     * Each build copies the values into a fresh DownloadTask, so one builder can produce several
     * tasks. Tasks built with the same non-null tag share a dispatcher key, and the later enqueue
     * replaces the earlier one.
     */
    public static class Builder {

        public int connectTimeout = 10;
        public int readTimeout = 20;
        public String filePath;
        public DownloadListener2 listener;
        public String url;
        public Object tag;

        public Builder() {

        }

        public DownloadTask build(){

            final DownloadTask downloadTask = new DownloadTask();
            downloadTask.connectTimeout = connectTimeout;
            downloadTask.readTimeout = readTimeout;
            downloadTask.filePath = filePath;
            // Null tags and URL splitting are resolved once, here, at build time.
            downloadTask.setTag(tag);
            downloadTask.setUrl(url);

            // The listener is added to listeners rather than to the listener field, because
            // enqueue overwrites that field.
            if (listener != null){

                downloadTask.listeners.add(listener);
            }

            return downloadTask;
        }

        public Builder listener(DownloadListener2 listener){
            this.listener = listener;
            return this;
        }

        public Builder filePath(String filePath){
            this.filePath = filePath;
            return this;
        }

        public Builder tag(Object tag){
            this.tag = tag;
            return this;
        }

        public Builder url(String url){
            this.url = url;
            return this;
        }
    }
}
