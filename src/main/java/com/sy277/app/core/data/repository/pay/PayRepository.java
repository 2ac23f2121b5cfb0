package com.sy277.app.core.data.repository.pay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.callback.PayCallback;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.pay.StoreDataVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PayRepository extends BaseRepository {

    public void loadStores(HttpCallback<StoreDataVo> callback) {
        post("store_config", Collections.emptyMap(), StoreDataVo.class, callback);
    }

    /** Uploads the appeal's pictures with its email and name. */
    public void uploadVoucher(String email, String name, ArrayList<File> files, HttpCallback<BaseVo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("name", name);
        post("upload_voucher", params, files, BaseVo.class, callback);
    }

    /** An order answers with a web pay page (pay_url) or with pay data for an app. */
    public void createPayOrder(int payType, int payChannel, String amount, String currency, PayCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("paytype", String.valueOf(payType));
        params.put("pay_channel", String.valueOf(payChannel));
        params.put("amount", amount);
        params.put("currency", currency);
        post("pay_order", params, JsonObject.class, new HttpCallback<JsonObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JsonObject reply) {
                JsonElement data = reply.get("data");
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("pay_url")) {
                    callback.onPayUrl(gson.fromJson(reply, PayUrlVo.class));
                } else {
                    callback.onSuccess(gson.fromJson(reply, PayInfoVo.class));
                }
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
