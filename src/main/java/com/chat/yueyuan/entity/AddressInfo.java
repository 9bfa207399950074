/*
 * Top level of a place tree: a name plus CityInfo children, each of which can hold its own area
 * list of CityInfo.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class AddressInfo {

    private String name;
    private List<CityInfo> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getCity() {
        return city;
    }

    public void setCity(List<CityInfo> city) {
        this.city = city;
    }
}
