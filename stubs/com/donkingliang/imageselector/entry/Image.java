/*
 * Stand-in for the image selector's Image (com.donkingliang:ImageSelector, forked; no registry
 * serves it): a picture to preview. setType(type) sets 0 for a local file or 1 for a network
 * picture, setPath(path) sets its path or address.
 */
package com.donkingliang.imageselector.entry;

public class Image {

    int type;
    String path;

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
