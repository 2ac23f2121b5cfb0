package com.sy277.app.audit.data.model.mainpage.figurepush;

/** A picture pushed to the audit feed, with where a tap leads. */
public class AuditGameFigurePushVo {

    private String pic;
    private String title;
    private String title2;
    private String title2_color;
    private String page_type;
    private String param;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle2_color() {
        return title2_color;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getParam() {
        return param;
    }
}
