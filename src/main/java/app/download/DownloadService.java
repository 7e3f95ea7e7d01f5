package app.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloadService {

    @Streaming
    @GET("{url}")
    Observable<ResponseBody> download(@Path("url") String url);
}
