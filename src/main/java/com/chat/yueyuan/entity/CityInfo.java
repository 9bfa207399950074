/*
 * Place-tree node: a name plus child nodes of the same type in area, which may be null at a leaf.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class CityInfo {

    private String name;
    private List<CityInfo> area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getArea() {
        return area;
    }

    public void setArea(List<CityInfo> area) {
        this.area = area;
    }
}
