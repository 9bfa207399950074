/*
 * Carries a small set of profile values for one record, all as Strings, which Gson binds to the
 * keys named in each @SerializedName annotation. An id and userId sit beside nine further values,
 * and each has a plain getter and setter with no checks.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one that Gson uses. Every field
 * starts null and stays null if its key is absent from the JSON.
 */
public class SimiInfo {
    /**
     * Gson matches keys exactly as written in these annotations, so each string must equal the
     * JSON key. Renaming a field does not change its key.
     */
    @SerializedName("id")
    private String id;
    /**
     * id and userId are separate keys, and neither is ever filled from the other.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("shengri")
    private String shengri;
    @SerializedName("dizhi")
    private String dizhi;
    @SerializedName("shengao")
    private String shengao;
    @SerializedName("tizhong")
    private String tizhong;
    @SerializedName("xueli")
    private String xueli;
    @SerializedName("zhiye")
    private String zhiye;
    @SerializedName("nianshouru")
    private String nianshouru;
    @SerializedName("ganqing")
    private String ganqing;
    @SerializedName("juzhu")
    private String juzhu;

    /**
     * Accessors appear in alphabetical order rather than field order, and each one only returns or
     * stores the raw String.
     */
    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getGanqing() {
        return ganqing;
    }

    public void setGanqing(String ganqing) {
        this.ganqing = ganqing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJuzhu() {
        return juzhu;
    }

    public void setJuzhu(String juzhu) {
        this.juzhu = juzhu;
    }

    public String getNianshouru() {
        return nianshouru;
    }

    public void setNianshouru(String nianshouru) {
        this.nianshouru = nianshouru;
    }

    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getShengri() {
        return shengri;
    }

    public void setShengri(String shengri) {
        this.shengri = shengri;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXueli() {
        return xueli;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public String getZhiye() {
        return zhiye;
    }

    public void setZhiye(String zhiye) {
        this.zhiye = zhiye;
    }
}
