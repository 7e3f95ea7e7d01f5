package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.UploadResult;
import io.reactivex.Observable;
import java.util.List;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service that ServiceManager.getUploadService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface UploadService {

    @Multipart
    @POST("/upload/upload")
    Observable<BaseResponse<UploadResult>> upload(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("/upload/uploadImage")
    Observable<BaseResponse<UploadResult>> uploadImage(@Part List<MultipartBody.Part> parts);
}
