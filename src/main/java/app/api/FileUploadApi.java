/*
 * Declares a multipart upload: each MultipartBody.Part in the list becomes one part of the
 * request, and the result arrives as UploadResult.
 */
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
 * @描述 普通文件上传
 */
public interface FileUploadApi {

    /**
     * Without a leading slash, this path is appended to the base URL's path.
     */
    @Multipart
    @POST("api/file/upload")
    Observable<BaseResponse<UploadResult>> uploadFile(@Part List<MultipartBody.Part> file);
}
