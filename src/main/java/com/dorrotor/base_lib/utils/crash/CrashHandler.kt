/*
 * Turns uncaught exceptions into crash log files and later uploads them. Once install has
 * registered the handler, a crash passes through handleException. That call fills deviceInfo with
 * the app version and the Build fields, formats the stack trace, and writes a timestamped .crash
 * file under the external cache crash directory, unless the trace's hash matches the one stored in
 * hashLog.log. The process is then killed. On a later call, uploadPendingCrashFiles sends each
 * stored file as a multipart request with signed bizparams, and a file is deleted only when the
 * server returns the expected code.
 */
package com.dorrotor.base_lib.utils.crash

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.ServiceManager
import fileio.IoUtils
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.SpKeyEncoder
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Field
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.system.exitProcess
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The private constructor plus the holder object give one shared instance, reached only through
 * instance.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private object InstanceHolder {
        val crashHandler = CrashHandler()
    }

    companion object {
        @JvmStatic
        val instance: CrashHandler = InstanceHolder.crashHandler
    }

    /**
     * Holds the handler that was installed before this one, so uncaughtException can hand
     * unhandled cases back to it.
     */
    private var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Set by install and needed by handleException and getCrashDirPath, so install must run before
     * any crash is handled.
     */
    private var application: Application? = null

    /**
     * 用来存储设备信息
     */
    private val deviceInfo: MutableMap<String, String> = HashMap()

    /**
     * 用于格式化日期,作为日志文件名的一部分
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * The existing default handler is read before this one replaces it; in the reverse order the
     * saved handler would be this object itself.
     */
    fun install(context: Application) {
        application = context
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * handleException returns false only for a null throwable, so only that case reaches the saved
     * handler.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val handled = handleException(ex)
        if (!handled) {
            defaultExceptionHandler?.uncaughtException(thread, ex)
        } else {
            killProcess()
        }
    }

    /**
     * The Nothing return type lets callers treat it as an end point; exitProcess is a second stop
     * if the process survives killProcess.
     */
    fun killProcess(): Nothing {
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

    /**
     * Failures while collecting info or writing the log are only printed, and the finally block
     * ends the process whether or not writing succeeded.
     */
    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        try {
            val context = application!!.applicationContext
            collectDeviceInfo(context)
            writeCrashLog(ex)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            killProcess()
        }
        return true
    }

    /**
     * The text is a blank line, the time, one key=value line per deviceInfo entry, and then the
     * stack trace.
     */
    fun writeCrashLog(ex: Throwable) {
        val sb = StringBuilder()
        try {
            val time = dateFormat.format(Date())
            sb.append("\r\n")
            sb.append(time).append("\n")
            for ((key, value) in deviceInfo) {
                sb.append(key).append("=").append(value).append("\n")
            }

            val writer: Writer = StringWriter()
            val printWriter = PrintWriter(writer)
            ex.printStackTrace(printWriter)

            // Each cause in the chain is printed again as its own trace after the top-level trace.
            var cause: Throwable? = ex.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.flush()
            printWriter.close()
            val result = writer.toString()
            // The hash file holds the decimal String.hashCode of the last saved trace, for example
            // "-12345".
            val hashLogFileName = getHashLogPath()
            val hashLogFile = File(hashLogFileName)
            val localHashCode = if (hashLogFile.exists()) {
                // toInt throws on non-numeric content, which sends control to the catch block.
                IoUtils.readFile(hashLogFile, StandardCharsets.UTF_8.name())?.toInt()
            } else {
                null
            }
            val hashCode = result.hashCode()
            // 与上次记录的堆栈哈希相同时不再重复保存
            if (localHashCode == null || localHashCode != hashCode) {
                IoUtils.writeFile(hashLogFile, hashCode.toString(), StandardCharsets.UTF_8.name())
                sb.append(result)
                saveCrashFile(sb.toString())
            }
        } catch (e: Exception) {
            // This path saves only the header and an error note, without the trace.
            Log.e("CrashHandler", "an error occured while writing file...", e)
            sb.append("an error occured while writing file...\r\n")
            saveCrashFile(sb.toString())
        } finally {
            killProcess()
        }
    }

    /**
     * Later calls overwrite existing keys, so the map keeps one value per key.
     */
    fun collectDeviceInfo(ctx: Context) {
        try {
            val pm: PackageManager = ctx.packageManager
            // From API 33 getPackageInfo takes PackageInfoFlags; older levels use the int-flag
            // overload.
            val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    ctx.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            }
            // A missing versionName is stored as the text "null", which keeps every map value
            // non-null.
            val versionName = pi.versionName ?: "null"
            // longVersionCode exists only from API 28; older versions read the int versionCode.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                pi.versionCode.toString()
            }
            deviceInfo["versionName"] = versionName
            deviceInfo["versionCode"] = versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("CrashHandler", "an error occured when collect package info", e)
        }
        // field.get(null) reads static values; a null value is skipped, and a field that throws is
        // logged without stopping the loop.
        val fields: Array<Field> = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                val value: Any? = field.get(null)
                if (value != null) {
                    deviceInfo[field.name] = value.toString()
                }
            } catch (e: Exception) {
                Log.e("CrashHandler", "an error occured when collect crash info", e)
            }
        }
    }

    fun saveCrashFile(result: String) {
        // The file name is crash-<formatted time>.crash, and the crash directory is created on
        // demand.
        val crashFileName = "crash-${dateFormat.format(Date())}.crash"
        val crashFileDir = File(getCrashDirPath())
        if (!crashFileDir.exists()) {
            crashFileDir.mkdirs()
        }
        val crashFile = File("${crashFileDir.absolutePath}${File.separator}$crashFileName")
        IoUtils.writeFile(crashFile, result, StandardCharsets.UTF_8.name())
    }

    fun uploadPendingCrashFiles() {
        // With privacy consent this never uploads, so the crash files stay on disk.
        if (BaseApplication.getInstance().isPrivacyAgreed) {
            return
        }
        val dir = File(getCrashDirPath())
        if (!dir.exists()) {
            return
        }
        dir.listFiles()?.forEach {
            // hashLog.log lives in the same directory but holds only the hash, so it is not
            // uploaded.
            if (it.name != "hashLog.log") {
                uploadCrashFile(it)
            }
        }
    }

    fun uploadCrashFile(file: File) {
        // The same millisecond timestamp tags the observer and goes into the signed bizparams.
        val uploadTimestamp = System.currentTimeMillis()
        ServiceManager.getInstance().shopService
            .uploadCrashFile(createUploadParts(file, uploadTimestamp))
            .compose(RxHelper.observableTransformer())
            .subscribe(object : HttpRxObserver<VoidResponse>(uploadTimestamp.toString()) {
                override fun onSubscribed(d: Disposable) {

                }

                override fun onValue(value: VoidResponse) {
                    // The file is deleted only when the response code is 10000; any other code, or
                    // a failure, leaves it for the next upload pass.
                    if (value.code == 10000) {
                        file.delete()
                    }
                }

                override fun onFail(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Builds two parts: "file" carries the file's bytes, and "bizparams" carries the encoded JSON
     * parameters.
     */
    fun createUploadParts(file: File, timestamp: Long): List<MultipartBody.Part> {
        val mediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)
        val result = mutableListOf<MultipartBody.Part>()
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        result.add(filePart)
        val bizparams = buildBizParams(file.name, timestamp)
        val bizparamsPart = MultipartBody.Part.createFormData("bizparams", bizparams)
        result.add(bizparamsPart)
        return result
    }

    fun buildBizParams(fileName: String, timestamp: Long): String {
        // The secret is the md5 of timestamp, rand and fileName joined as text; for example, 100,
        // -7 and "a.crash" hash "100-7a.crash". The JSON is then URL-encoded with the platform
        // default charset.
        val rand = SecureRandom().nextLong()
        val secret = SpKeyEncoder.md5("$timestamp$rand$fileName")
        return URLEncoder.encode(
            JsonUtils.toJson2(
                UploadCrashFileReqParams(
                    rand = rand,
                    secret = secret,
                    timestamp = timestamp
                )
            ), Charset.defaultCharset().name()
        )
    }

    fun getCrashDirPath(): String {
        // The trailing separator lets getHashLogPath append a file name directly.
        return "${application?.applicationContext?.externalCacheDir?.absolutePath}${File.separator}crash${File.separator}"
    }

    fun getHashLogPath(): String {
        return "${getCrashDirPath()}hashLog.log"
    }

}
