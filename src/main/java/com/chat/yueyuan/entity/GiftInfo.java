/*
 * Read-only gift record: an id, a name, two prices and two image fields, all Strings with no
 * setters.
 */
package com.chat.yueyuan.entity;

public class GiftInfo {

    private String id;
    private String name;
    /**
     * Text, not a number: parse it before comparing, since string order differs from numeric
     * order, e.g. "9" sorts after "10".
     */
    private String price;
    private String integralPrice;
    private String staticImg;
    private String trendsImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegralPrice() {
        return integralPrice;
    }

    public String getStaticImg() {
        return staticImg;
    }

    public String getTrendsImg() {
        return trendsImg;
    }
}
