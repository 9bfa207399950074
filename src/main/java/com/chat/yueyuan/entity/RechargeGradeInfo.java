/*
 * Keeps species, price and give as Strings fixed by the constructor, with getters only. Any
 * arithmetic on price or give needs parsing first.
 */
package com.chat.yueyuan.entity;

public class RechargeGradeInfo {
    String species;
    String price;
    String give ;

    public RechargeGradeInfo(String species, String price, String give) {
        this.species = species;
        this.price = price;
        this.give = give;
    }

    public String getSpecies() {
        return species;
    }

    public String getPrice() {
        return price;
    }

    public String getGive() {
        return give;
    }
}
