/*
 * Turns HttpCallback into a base where only onSuccess must be written; start, error and end
 * default to doing nothing.
 */
package com.sy277.app.core.callback;

import com.sy277.app.core.data.model.BaseVo;

public abstract class ApiCallback<T extends BaseVo> implements HttpCallback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onAfter() {
    }
}
