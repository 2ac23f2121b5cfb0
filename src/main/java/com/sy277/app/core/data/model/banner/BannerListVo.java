/*
 * Each banner is an AppJumpInfoBean: its picture plus the page a tap opens.
 */
package com.sy277.app.core.data.model.banner;

import java.util.List;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;

/** The banners of the home feed. */
public class BannerListVo {

    private List<AppJumpInfoBean> data;

    public List<AppJumpInfoBean> getData() {
        return data;
    }
}
