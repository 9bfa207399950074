/*
 * Wraps OkHttp for the app's HTTP traffic: form, JSON, multipart and query-string requests, some
 * blocking and some asynchronous, plus APK and video downloads saved under external storage.
 * Nearly every request goes through the one lazily built client from getClient, whose API_HOST
 * interceptor can send traffic to a host named in the api.host system property. The single-file
 * upload builds its own client with the same interceptor. Many methods read the saved token into
 * an X-Access-Token header, and some add an imei header when READ_PHONE_STATE is granted.
 * Asynchronous results reach OkHttp Callbacks, TextCallBack subclasses or the listener interfaces
 * declared at the end, all on OkHttp's worker threads.
 */
package com.chat.yueyuan.utils.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import cn.xjc_soft.lib_utils.LibCollections;
import cn.xjc_soft.lib_utils.PhoneUtils;

import com.alibaba.fastjson.JSON;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.XYSPUtils;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    private static final MediaType JSON_FORM =
            MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Content type for the JSON body that getResult builds from its parameter map.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared client, null until the first getClient call creates it; every later call returns this
     * same instance.
     */
    static OkHttpClient sClient = null;

    /**
     * System property api.host (e.g. "127.0.0.1:40123"): every request and websocket goes to
     * http://that host, path kept. Unset, the URLs are used as written.
     */
    static final Interceptor API_HOST = chain -> {
        String host = System.getProperty("api.host");
        if (TextUtils.isEmpty(host)) return chain.proceed(chain.request());
        HttpUrl to = HttpUrl.get("http://" + host);
        // Only scheme, host and port are replaced; newBuilder keeps the path and query of the
        // original URL.
        HttpUrl url = chain.request().url().newBuilder().scheme("http").host(to.host()).port(to.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    };

    /**
     * Synchronized so that two threads making their first request at the same moment cannot build
     * two clients. The timeouts of 600000 ms each come to 10 minutes.
     */
    public synchronized static OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(API_HOST)
                    .connectTimeout(600000, TimeUnit.MILLISECONDS)//设置连接超时时间
                    .readTimeout(600000, TimeUnit.MILLISECONDS)//设置读取超时时间
                    .writeTimeout(600000, TimeUnit.MILLISECONDS)//设置写入超时时间
                    .build();
        }
        return sClient;
    }


    /**
     * 异步post上传json
     */
    public static void getResult(String url, Map<String, Object> params, Callback callback) {
        // Reads the saved token on every call, so a token saved after login applies to later
        // requests without rebuilding the client.
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        // fastjson serializes the whole map as the POST body, so nested values travel as JSON
        // rather than as flattened form fields.
        String toJSON = JSON.toJSONString(params);
        Log.e(TAG, "toJSON: " + toJSON);
        RequestBody requestBody = RequestBody.create(toJSON, MEDIA_TYPE);
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }
        // The permission check comes first because the imei header is only added when the device
        // id may be read; otherwise the request goes out without it.
        if (ActivityCompat.checkSelfPermission(XYApplication.getAppApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            builder.addHeader("imei", PhoneUtils.getDeviceId());
        }

        final Request request = builder
                .url(url)
                .post(requestBody)
                .build();

        // enqueue returns at once; the callback later runs on an OkHttp thread, so the log lines
        // below may print after the response has begun.
        Call call = getClient().newCall(request);
        call.enqueue(callback);
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + params);
    }

    /**
     * @Description: 异步post上传key-value
     */
    public static void postResult(String url, Map<String, Object> params, Callback callback) {
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each value is sent through toString(), so a null value throws NullPointerException
        // before any request is made.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue().toString());
        }

        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }

        builder.url(url);
        builder.post(formBuilder.build());

        Call call = getClient().newCall(builder.build());
        call.enqueue(callback);
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + params);
    }

    /**
     * Sends a form-encoded PUT. Unlike getResult and postResult, it adds no token or imei header,
     * only an accept header.
     */
    public static void putResult(String url, Map<String, Object> params, Callback callback) {

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue().toString());
        }


        final Request request = new Request.Builder()
                .addHeader("accept", "application/json")
                .url(url)
                .put(formBuilder.build())
                .build();

        Call call = getClient().newCall(request);
        call.enqueue(callback);
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + params);
    }

    /**
     * Same body and headers as putResult but with the DELETE method; OkHttp allows a body on
     * DELETE.
     */
    public static void delete(String url, Map<String, Object> params, Callback callback) {

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue().toString());
        }


        final Request request = new Request.Builder()
                .addHeader("accept", "application/json")
                .url(url)
                .delete(formBuilder.build())
                .build();

        Call call = getClient().newCall(request);
        call.enqueue(callback);
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + params);
    }

    /**
     * @Description: 异步post上传key-value
     */
    public static void post(String url, Map<String, String> data, TextCallBack netCallBack) {
        // Form POST with string values and no token or imei header; the TextCallBack decides
        // success or failure from the status code.
        OkHttpClient client = getClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + data.toString());
        Call call = client.newCall(request);

        call.enqueue(netCallBack);
    }

    /**
     * No method is set on the builder, so OkHttp's default GET is sent with no body. The call
     * blocks the calling thread, the response is closed without being read, and an IOException is
     * only printed.
     */
    public static void postSync(String url) {
        OkHttpClient client = getClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asynchronous GET that carries the token and, when permitted, the imei header, the same pair
     * that getResult uses.
     */
    public static void get(String url, TextCallBack netCallBack) {
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        OkHttpClient client = getClient();
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }
        if (ActivityCompat.checkSelfPermission(XYApplication.getAppApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            builder.addHeader("imei", PhoneUtils.getDeviceId());
        }
        builder.url(url);
        Call call = client.newCall(builder.get().build());
        call.enqueue(netCallBack);
        LogUtil.e("接口链接", "==========" + url);
    }

    public static void get(String url, Map<String, Object> data, TextCallBack netCallBack) {
        // An empty map goes to the plain get overload, so no stray "?" is appended.
        if (LibCollections.isEmpty(data)) {
            get(url, netCallBack);
        } else {
            String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
            OkHttpClient client = getClient();
            boolean isFirstSpread = true;
            // Keys are appended raw and values go through Uri.encode, in map iteration order. For
            // example, url /list with {page=1, q="a b"} becomes /list?page=1&q=a%20b. The url must
            // not already carry a query, because the first pair is always joined with "?".
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (isFirstSpread) {
                    url += "?" + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue()));
                    isFirstSpread = false;
                } else {
                    url += "&" + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue()));
                }

            }
            Request.Builder builder = new Request.Builder();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("X-Access-Token", token);
            }
            if (ActivityCompat.checkSelfPermission(XYApplication.getAppApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                builder.addHeader("imei", PhoneUtils.getDeviceId());
            }
            builder.url(url);
            Call call = client.newCall(builder.get().build());
            call.enqueue(netCallBack);
            LogUtil.e("接口链接", "==========" + url);
            LogUtil.e("传送数据", "==========" + data);
        }
    }

    /**
     * Blocks the calling thread and returns the body text. It sends the token but no imei header.
     * data must be non-null because it is iterated without a check, and an empty map leaves the
     * url unchanged.
     */
    public static String getSync(String url, Map<String, Object> data) {

        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        OkHttpClient client = getClient();
        boolean isFirstSpread = true;
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (isFirstSpread) {
                url += "?" + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue()));
                isFirstSpread = false;
            } else {
                url += "&" + entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue()));
            }

        }
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + data);
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }
        builder.url(url);
        try {
            // The body is read whatever the status code, so an error page is returned as if it
            // were a result.
            Response response = client.newCall(builder.get().build()).execute();
            return response.body().string();
        } catch (IOException e) {
            LogUtil.e("响应结果", "==========" + e);
            // The IOException is wrapped in an unchecked exception, so callers see a
            // RuntimeException instead of a checked one.
            throw new RuntimeException(e);
        }

    }

    /**
     * @Description: 异步post上传key-value
     */
    public static void post(String url, JSONObject data, TextCallBack netCallBack) {
        OkHttpClient client = getClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each key of the JSONObject becomes one form field holding the toString() of its value,
        // so nested objects are sent as JSON text.
        Iterator<String> ite = data.keys();

        while (ite.hasNext()) {
            String key = String.valueOf(ite.next());
            try {
                formBuilder.add(key, data.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        LogUtil.e("接口链接", "==========" + url);
        LogUtil.e("传送数据", "==========" + data);
        Call call = client.newCall(request);

        call.enqueue(netCallBack);
    }

    /**
     * Blocking form POST built the same way as the asynchronous JSONObject post; the response is
     * closed unread and failures are only printed.
     */
    public static void postSync(String url, JSONObject data) {
        OkHttpClient client = getClient();
        Log.e("gouwuche", "" + url + data);
        FormBody.Builder formBuilder = new FormBody.Builder();
        Iterator<String> ite = data.keys();

        while (ite.hasNext()) {
            String key = String.valueOf(ite.next());
            try {
                formBuilder.add(key, data.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        try {
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: 异步post上传key-value
     */
    public static void postVideo(String url, JSONObject data, TextCallBack netCallBack) {
        OkHttpClient client = getClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        Iterator<String> ite = data.keys();

        while (ite.hasNext()) {
            String key = String.valueOf(ite.next());
            try {
                String value = data.get(key).toString();
                byte[] bytes = string2bytes(value);
                // string2bytes returns null both for a path that is not a file and after a read
                // error, and either case falls back to the original string.
                String msg = bytes != null ? new String(bytes) : value;
                formBuilder.add(key, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();

        Call call = client.newCall(request);

        call.enqueue(netCallBack);
    }

    //读取路径所指文件的内容
    private static byte[] string2bytes(String source) {
        byte[] data = null;
        if (new File(source).exists() && new File(source).isFile()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(source));
                data = new byte[(int) new File(source).length()];
                int len;
                int off = 0;
                while (off < data.length && (len = fis.read(data, off, data.length - off)) != -1) {
                    off += len;
                }
                return data;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.e(TAG, "string2bytes: 文件不存在=========");
        }
        return data;
    }

    /**
     * @param context
     * @param url
     * @param data
     * @param filePath
     * @param netCallBack
     * @Description: 异步post上传json和File
     */
    public static void postAndFile(Context context, String url, JSONObject data, File filePath, TextCallBack netCallBack) {
        // A cached is_wifi value of "0" shows a toast and returns without calling netCallBack, so
        // the caller gets neither success nor failure.
        if ("0".equals(ACache.get(context).getAsString("is_wifi"))) {
            Toaster.show("没有网络,请连接网络后重试");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (filePath != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), filePath);
            builder.addFormDataPart("file", filePath.getName(), fileBody);
        }
        OkHttpClient client = getClient();

        Iterator<String> ite = data.keys();

        while (ite.hasNext()) {
            String key = String.valueOf(ite.next());
            try {
                builder.addFormDataPart(key, data.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Request request = new Request.Builder()
                .url(url).post(builder.build()).build();
        Call call = client.newCall(request);
        call.enqueue(netCallBack);
    }

    /**
     * @param url
     * @param fieldName
     * @param filePath
     * @param callBack
     * @Description: 异步post Multipart/form-data提交文件
     */
    public static void upLoadFiles(String url, String fieldName, String filePath, String bizPath, final OnResultCallBack callBack) {
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        MultipartBody.Builder requestBody = new MultipartBody.Builder("yjkj");
        requestBody.setType(MultipartBody.FORM);

        File file = new File(filePath);
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);

        requestBody.addFormDataPart(fieldName, file.getName(), requestFile);
        requestBody.addFormDataPart("bizPath", bizPath);
        LogUtil.e("uploadFile", "fileSize-->" + file.length());
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }
        if (ActivityCompat.checkSelfPermission(XYApplication.getAppApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            builder.addHeader("imei", PhoneUtils.getDeviceId());
        }
        Request request = builder
                .url(url)
                .post(requestBody.build())
                .build();

        // A fresh client is built for this call, so it has API_HOST but OkHttp's default timeouts
        // rather than the 10-minute timeouts of getClient.
        new OkHttpClient.Builder().addInterceptor(API_HOST).build().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("uploadFile", "call--->" + call.toString() + "   IOException-->" + e.toString());
                // The IOException is only logged; the callback receives a fixed marker string.
                callBack.OnFailCallBack("####onFailure####");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is passed on for any status code, so callers must tell an error
                // response from a result themselves.
                callBack.OnResultCallBack(response.body().string());
            }
        });

    }

    /**
     * Every media item is added under the same fieldName, so the server receives repeated parts
     * with one name. Each item uses its compressed file when that path is non-empty, and otherwise
     * its real path.
     */
    public static void upLoadFiles(String url, String fieldName, List<LocalMedia> localMediaList, String bizPath, final OnResultCallBack callBack) {
        LogUtil.e("响应结果", "==========url-->" + url);
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        MultipartBody.Builder requestBody = new MultipartBody.Builder("yjkj");
        requestBody.setType(MultipartBody.FORM);
        for (LocalMedia media : localMediaList) {
            requestBody.addFormDataPart(fieldName, media.getFileName(),
                    RequestBody.create(MediaType.parse(media.getMimeType()),
                            new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath())));
        }
        requestBody.addFormDataPart("bizPath", bizPath);
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Access-Token", token);
        }
        if (ActivityCompat.checkSelfPermission(XYApplication.getAppApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            builder.addHeader("imei", PhoneUtils.getDeviceId());
        }
        Request request = builder
                .url(url)
                .post(requestBody.build())
                .build();

        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Here the failure message includes the exception text, unlike the single-file
                // overload.
                callBack.OnFailCallBack("####onFailure####--->" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.OnResultCallBack(response.body().string());
            }
        });


    }

    /**
     * Streams the response into a new file named xinyou_ followed by the current millis and .apk,
     * in a directory under external storage, and reports percent progress to the listener.
     */
    public static void doDownLoadApkFile(String url, String destFileDir, DownloadListener downloadListener) {
        final Request request = new Request.Builder().url(url).build();
        final Call call = getClient().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                downloadListener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                FileOutputStream fileOutputStream = null;
                // This runs before the try, so an IOException from isExistDir escapes onResponse
                // and the listener gets no callback.
                String destFileName = isExistDir(destFileDir) + File.separator + "xinyou_" + System.currentTimeMillis() + ".apk";
                try {
                    // A non-2xx response is closed and reported as failed before any file is
                    // created.
                    if (!response.isSuccessful()) {
                        response.close();
                        downloadListener.onDownloadFailed();
                        return;
                    }
                    AppHelper.delete(destFileName);
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(destFileName);
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        sum += len;
                        // For example, 2048 of 4096 bytes gives 50. contentLength is -1 when the
                        // server sends no length, so progress is only meaningful when a length is
                        // known.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        downloadListener.onDownloading(progress);
                    }
                    fileOutputStream.flush();
                    // 下载完成
                    downloadListener.onDownloadSuccess(destFileName);
                } catch (Exception e) {
                    // Any error while writing, including an exception thrown by the listener,
                    // reports failure; the finally block still closes both streams.
                    downloadListener.onDownloadFailed();
                } finally {
                    if (inputStream != null)
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the body to a file named zcjc_ followed by the current millis and .mp4 under external
     * storage. A null body produces no callback, and a non-2xx status reports failure.
     */
    public static void downLoadVideoFile(String url, final String destFileDir, final DownloadListener extendCallBack) {
        Request request = new Request.Builder().url(url).build();
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                extendCallBack.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        long contentLength = body.contentLength();
                        InputStream inputStream = body.byteStream();

                        String destFileName = isExistDir(destFileDir) + File.separator + "zcjc_" + System.currentTimeMillis() + ".mp4";
                        try (FileOutputStream outputStream = new FileOutputStream(destFileName)) {
                            byte[] bytes = new byte[8 * 1024];
                            int length;
                            long total = 0;

                            while ((length = inputStream.read(bytes)) != -1) {
                                outputStream.write(bytes, 0, length);
                                total += length;
                                // Progress is reported only when the length is known; for example,
                                // 8192 of 32768 bytes gives 25.
                                if (contentLength > 0) {
                                    int progress = (int) (total * 100 / contentLength);
                                    extendCallBack.onDownloading(progress);
                                }
                                // With a known length, success fires from inside the loop once the
                                // bytes written reach that length. If the stream ends short of it,
                                // no success is reported.
                                if (contentLength > 0 && total >= contentLength) {
                                    extendCallBack.onDownloadSuccess(destFileName);
                                }
                            }
                            // With an unknown length, success is reported once the stream ends.
                            if (contentLength <= 0) {
                                extendCallBack.onDownloadSuccess(destFileName);
                            }
                        } finally {
                            body.close();
                        }
                    }
                } else {
                    extendCallBack.onDownloadFailed();
                }
            }
        });
    }

    /**
     * Returns the text after the last "/", for example c.apk from a/b/c.apk. With no slash,
     * lastIndexOf gives -1, so the whole string is returned.
     */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Resolves dirName against external storage and returns its absolute path whether or not it
     * was created now. mkdirs returns false when the directory already exists or cannot be made,
     * and createNewFile then does nothing for a path that already exists.
     */
    public static String isExistDir(String dirName) throws IOException {
        File filedir = new File(Environment.getExternalStorageDirectory(), dirName); // 新建一个文件对象
        if (!filedir.mkdirs()) { // 创建目录，失败则创建文件
            filedir.createNewFile();
        }
        return filedir.getAbsolutePath();
    }

    public interface OnUploadFileCallBack {
        void onUploadProgress(int progress);

        void OnFailCallBack(String msg);

        void OnResultCallBack(String result);
    }

    /**
     * Receives either the raw response body or a failure message; both are called on an OkHttp
     * thread.
     */
    public interface OnResultCallBack {
        void OnFailCallBack(String msg);

        void OnResultCallBack(String result);
    }


    /**
     * onDownloading gets a percentage and onDownloadSuccess gets the absolute path of the saved
     * file.
     */
    public interface DownloadListener {

        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
