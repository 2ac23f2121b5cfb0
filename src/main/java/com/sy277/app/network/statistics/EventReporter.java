/*
 * A singleton repository that posts a user action's event, code and position as string parameters
 * to event_report and takes no action on the reply.
 */
package com.sy277.app.network.statistics;

import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a user action (an event and its code, with an optional 1-based position) to the server.
 */
public class EventReporter extends BaseRepository {

    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void reportEvent(int event, int code) {
        // Position 0 stands for no position, since real positions start at 1.
        reportEvent(event, code, 0);
    }

    public void reportEvent(int event, int code, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("event", String.valueOf(event));
        params.put("code", String.valueOf(code));
        // position is always sent, as "0" when none is given.
        params.put("position", String.valueOf(position));
        // Only onSuccess is defined here, and it ignores the reply.
        post("event_report", params, BaseVo.class, new ApiCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
            }
        });
    }
}
