/*
 * Carries the result of one request back to its caller, typed as T.
 */
package com.sy277.app.core.callback;

/**
 * What a repository reports of one request: onStart, then onSuccess or onError, then onAfter.
 */
public interface HttpCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onError(String msg);

    void onAfter();
}
