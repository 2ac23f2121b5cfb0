package com.sy277.app.core.data.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.sy277.app.config.URL;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.model.UserInfoModel;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts api=<name>, the call's fields, any files and the user's token to URL.CURRENT_URL, reads the
 * JSON reply into the given class and calls back on the main thread, unless the page that asked has
 * been destroyed since.
 */
public class BaseRepository {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected static final Gson gson = new Gson();

    /** The page whose calls these are; null for calls of no page. */
    private Lifecycle page;

    public void setPage(Lifecycle page) {
        this.page = page;
    }

    protected <T> void post(String api, Map<String, String> params, Class<T> type, HttpCallback<T> callback) {
        post(api, params, Collections.emptyList(), type, callback);
    }

    protected <T> void post(String api, Map<String, String> params, List<File> files, Class<T> type, HttpCallback<T> callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("api", api);
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        if (user != null) {
            form.addFormDataPart("token", user.getToken());
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.addFormDataPart(param.getKey(), param.getValue());
        }
        for (File file : files) {
            form.addFormDataPart("files[]", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        callback.onStart();
        Lifecycle asker = page;
        Request request = new Request.Builder().url(URL.CURRENT_URL).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack(asker, () -> {
                    callback.onError(e.getMessage());
                    callback.onAfter();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    T data = gson.fromJson(response.body().string(), type);
                    callBack(asker, () -> {
                        callback.onSuccess(data);
                        callback.onAfter();
                    });
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /** Runs the callbacks on the main thread if the page that asked still exists by then. */
    private static void callBack(Lifecycle asker, Runnable callbacks) {
        mainHandler.post(() -> {
            if (asker == null || asker.getCurrentState() != Lifecycle.State.DESTROYED) {
                callbacks.run();
            }
        });
    }

    /** Reloads the user from the server and keeps it in UserInfoModel before calling back. */
    public void refreshUserData(HttpCallback<UserInfoVo> callback) {
        post("user_info", Collections.emptyMap(), UserInfoVo.class, new ApiCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                if (data.isStateOK()) {
                    UserInfoModel.getInstance().login(data.getData());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onAfter() {
                callback.onAfter();
            }
        });
    }
}
