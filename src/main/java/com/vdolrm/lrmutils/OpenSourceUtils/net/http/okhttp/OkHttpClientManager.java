/*
 * Static OkHttp helpers for GET, form POST, JSON POST, file download and multipart upload. Each
 * builds a Request, runs it on one shared client, and posts every callback (progress, error,
 * exception and result) through a Handler on the main Looper. Response bodies are parsed with Gson
 * into the type argument written on the callback's subclass, which is found by reflection. When
 * that type is String or cannot be found, the body is passed through as text. deliverResult serves
 * OSIHttpLoaderCallBack requests, while deliverUploadResponse and the send helpers serve
 * OSIHttpDownloadCallBack.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 基于 OkHttp 的异步请求，回调都在主线程执行。
 */
public class OkHttpClientManager {

    /**
     * Content type for the bodies that postAsynRaw sends.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every call, so all requests use one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main Looper, and every callback in this class is posted through it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A Gson instance can be shared across threads, so one parser serves all responses.
     */
    private static final Gson gson = new Gson();

    /**
     * The class is used only through its static methods.
     */
    private OkHttpClientManager() {
    }

    /**
     * 异步 GET
     */
    public static Call getAsyn(String url, OSIHttpLoaderCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        // Returns the Call so the caller can cancel it.
        return deliverResult(request, callBack);
    }

    /**
     * 异步 POST 表单
     */
    public static Call postAsyn(String url, OSIHttpLoaderCallBack callBack, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return deliverResult(request, callBack);
    }

    /**
     * 异步 POST json
     */
    public static Call postAsynRaw(String url, OSIHttpLoaderCallBack callBack, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(MEDIA_TYPE_JSON, json)).build();
        return deliverResult(request, callBack);
    }

    /**
     * 异步下载到 destDir/fileName，成功时 onResponse 的两个参数都是文件的绝对路径
     */
    public static Call downloadAsyn(String url, final String destDir, final String fileName, final OSIHttpDownloadCallBack callBack) {
        // The callback's type argument is not used here. On success, onResponse receives the saved
        // file's absolute path as both arguments.
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendException(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status closes the body unread and reports the code through onError.
                if (!response.isSuccessful()) {
                    closeQuietly(body);
                    sendError(callBack, response.code());
                    return;
                }
                File dir = new File(destDir);
                // Missing directories are created, and FileOutputStream overwrites any existing
                // file with the same name.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // contentLength returns -1 when the server sends no length, so total in
                    // onLoading can be -1.
                    long total = body.contentLength();
                    long current = 0;
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len;
                    // Progress is posted after each read. A 20000-byte body read in full 8192-byte
                    // chunks reports 8192, 16384 and 20000, but a read may return fewer bytes and
                    // so produce more updates.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        sendLoading(callBack, total, current, false);
                    }
                    // The stream is closed before the result is posted, so the file is complete
                    // when onResponse sees the path.
                    fos.close();
                    final String path = file.getAbsolutePath();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(path, path);
                        }
                    });
                } catch (IOException e) {
                    // The stream is closed before delete so that the partial file can be removed.
                    closeQuietly(fos);
                    // 不留下不完整的文件
                    file.delete();
                    sendException(callBack, e);
                } finally {
                    // Closing again here is harmless. closeQuietly swallows any IOException, so
                    // cleanup cannot replace the outcome already reported.
                    closeQuietly(fos);
                    closeQuietly(is);
                    closeQuietly(body);
                }
            }
        });
        return call;
    }

    /**
     * 异步上传：file 放在表单字段 fileKey 中，并带上 params
     */
    public static Call uploadAsyn(String url, final OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> params) {
        // The request body reports upload progress as it is written; see buildUploadRequest.
        Call call = client.newCall(buildUploadRequest(url, callBack, file, fileKey, params));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendException(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on an OkHttp worker thread, and deliverUploadResponse posts the outcome to
                // the main thread.
                deliverUploadResponse(callBack, response);
            }
        });
        return call;
    }

    /**
     * 同步上传，在调用的线程中执行请求，回调仍在主线程
     */
    public static void uploadSyn(String url, OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> params) {
        Call call = client.newCall(buildUploadRequest(url, callBack, file, fileKey, params));
        Response response;
        try {
            // execute blocks the calling thread until the response arrives, so on Android this
            // call belongs off the main thread.
            response = call.execute();
        } catch (IOException e) {
            sendException(callBack, e);
            return;
        }
        deliverUploadResponse(callBack, response);
    }

    private static Call deliverResult(Request request, final OSIHttpLoaderCallBack callBack) {
        // The type is resolved once, on the caller's thread, before the request is queued.
        final Type type = getResponseType(callBack.getClass());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onException(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    // The body is read before the status check, so error responses are also
                    // consumed and closed. A read failure goes to onException.
                    body = response.body().string();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onException(e);
                        }
                    });
                    return;
                }
                // Non-2xx codes go to onError with a message built from the code, and the body
                // text is not passed on.
                if (!response.isSuccessful()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(errorMessage(code));
                        }
                    });
                    return;
                }
                final Object result;
                // Gson failures arrive as RuntimeException and go to onErrorGsonException along
                // with the raw text, so the caller can inspect what failed to parse.
                try {
                    result = parse(body, type);
                } catch (final RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onErrorGsonException(body, e);
                        }
                    });
                    return;
                }
                // Success passes both the raw text and the parsed object; when the type is String,
                // both are the same string.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(body, result);
                    }
                });
            }
        });
        return call;
    }

    private static Request buildUploadRequest(String url, final OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The content type is guessed from the file name, so photo.png becomes image/png. Unknown
        // extensions fall back to application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(contentType), file));
        // The other form fields come first, followed by the file part under fileKey.
        final RequestBody body = builder.build();

        // 写出请求体时报告上传进度
        RequestBody progressBody = new RequestBody() {
            // Type and length are taken from the multipart body, so the headers match what writeTo
            // sends.
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                // A new counting sink is made for each writeTo call, so if the body is written
                // again the count restarts at 0.
                BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                    private long current = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        current += byteCount;
                        // Progress is posted for each buffered write. total is the whole multipart
                        // length, including boundaries and the other fields, not just the file
                        // size.
                        sendLoading(callBack, total, current, true);
                    }
                });
                body.writeTo(progressSink);
                // The flush pushes the last buffered bytes through the counting sink; without it,
                // the tail of the body would be neither written nor counted.
                progressSink.flush();
            }
        };
        return new Request.Builder().url(url).post(progressBody).build();
    }

    private static void deliverUploadResponse(final OSIHttpDownloadCallBack callBack, Response response) {
        final String body;
        try {
            // Shared by the async and sync upload paths, so it may run on a worker thread or on
            // the caller's thread, and it posts every outcome to the main thread.
            body = response.body().string();
        } catch (IOException e) {
            sendException(callBack, e);
            return;
        }
        // Failure codes are reported through onError after the body has been read and closed.
        if (!response.isSuccessful()) {
            sendError(callBack, response.code());
            return;
        }
        final Object result;
        try {
            result = parse(body, getResponseType(callBack.getClass()));
        } catch (RuntimeException e) {
            // 解析失败按异常交给调用者
            sendException(callBack, e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(body, result);
            }
        });
    }

    /**
     * 回调子类写明的泛型类型，取不到时为 String
     */
    private static Type getResponseType(Class<?> callBackClass) {
        // Only the direct superclass is checked. A subclass of OSIHttpLoaderCallBack<User> gives
        // User, and new OSIHttpLoaderCallBack<List<User>>(){} gives List<User>. A raw subclass, a
        // class two levels down, or one declared with a type variable such as T gives String.
        Type superType = callBackClass.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(type instanceof TypeVariable)) {
                return type;
            }
        }
        return String.class;
    }

    private static Object parse(String body, Type type) {
        // A String type skips Gson and returns the body unchanged.
        if (type == String.class) {
            return body;
        }
        return gson.fromJson(body, type);
    }

    private static String errorMessage(int code) {
        // Both onError paths use this message, which ends with the HTTP code, for example 404.
        return "网络请求失败，错误码：" + code;
    }

    private static void sendLoading(final OSIHttpDownloadCallBack callBack, final long total, final long current, final boolean isUploading) {
        // Each progress step becomes one posted Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, isUploading);
            }
        });
    }

    private static void sendException(final OSIHttpDownloadCallBack callBack, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onException(e);
            }
        });
    }

    private static void sendError(final OSIHttpDownloadCallBack callBack, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(errorMessage(code));
            }
        });
    }

    private static void closeQuietly(Closeable closeable) {
        // Null is skipped and close errors are dropped, so cleanup in finally blocks cannot throw.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
