package com.sy277.app.core.data.repository;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sy277.app.config.URL;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.model.UserInfoModel;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts api=<name>, the call's fields and the user's token to URL.CURRENT_URL, reads the JSON
 * reply into the given class and calls back on the main thread.
 */
public class BaseRepository {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected static final Gson gson = new Gson();

    protected <T> void post(String api, Map<String, String> params, Class<T> type, HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder().add("api", api);
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        if (user != null) {
            form.add("token", user.getToken());
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        callback.onStart();
        Request request = new Request.Builder().url(URL.CURRENT_URL).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    callback.onError(e.getMessage());
                    callback.onAfter();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    T data = gson.fromJson(response.body().string(), type);
                    mainHandler.post(() -> {
                        callback.onSuccess(data);
                        callback.onAfter();
                    });
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
