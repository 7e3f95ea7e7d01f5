/*
 * Retrofit endpoint that issues a GET to the given full or relative URL and, through @Streaming,
 * hands back the body without buffering it in memory.
 */
package app.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Streaming;

public interface DownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
