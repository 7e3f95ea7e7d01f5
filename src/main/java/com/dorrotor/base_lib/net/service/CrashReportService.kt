/*
 * Retrofit endpoint posting crash-file parts as one multipart request, sent only once the returned
 * Observable is subscribed.
 */
package com.dorrotor.base_lib.net.service

import com.dorrotor.base_lib.net.res.VoidResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CrashReportService {

    @Multipart
    @POST("/buyershow/upload/crashFile")
    fun uploadCrashFile(@Part file: List<MultipartBody.Part>): Observable<VoidResponse>
}
