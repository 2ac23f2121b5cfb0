/*
 * A callback that reports only whether something worked, with no payload.
 */
package com.sy277.app.network.listener;

public interface NetworkListener {

    void onSuccess();

    void onFailure();
}
