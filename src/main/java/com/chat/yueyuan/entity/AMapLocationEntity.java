/*
 * Holds one latitude/longitude pair that is set once by the constructor and never changed, since
 * there is no setter; toString prints both, e.g. AMapLocationEntity{latitude=30.5,
 * longitude=120.2}.
 */
package com.chat.yueyuan.entity;

public class AMapLocationEntity {

    private double latitude;
    private double longitude;

    public AMapLocationEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "AMapLocationEntity{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
