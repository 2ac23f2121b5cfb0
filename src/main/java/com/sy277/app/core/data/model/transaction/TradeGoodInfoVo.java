package com.sy277.app.core.data.model.transaction;

/**
 * A game account on sale: its picture, title, game and price; is_selled 2 marks it sold.
 */
public class TradeGoodInfoVo {

    private String gid;
    private String gameid;
    private String goods_pic;
    private String goods_title;
    private String gamename;
    private String goods_price;
    private int is_selled;

    public String getGid() {
        return gid;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getIs_selled() {
        return is_selled;
    }

    public void setIsSelled(int isSelled) {
        this.is_selled = isSelled;
    }
}
