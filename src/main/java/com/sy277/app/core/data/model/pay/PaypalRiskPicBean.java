/*
 * Holds one slot of the appeal picture grid: either the add button or a picture, and for a
 * picture, where it comes from.
 */
package com.sy277.app.core.data.model.pay;

/**
 * A picture of a PayPal appeal: type 1 is the add slot, 0 a picture; imageType 0 is a local file
 * (localUrl), 1 a network picture (httpUrl).
 */
public class PaypalRiskPicBean {

    /**
     * type and imageType start at 0, so new PaypalRiskPicBean() is a local-file picture until they
     * are set.
     */
    private int type;
    private int imageType;
    private String localUrl;
    private String httpUrl;

    public PaypalRiskPicBean() {
    }

    public PaypalRiskPicBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }
}
