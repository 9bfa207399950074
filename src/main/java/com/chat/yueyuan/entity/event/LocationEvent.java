/*
 * Wraps one AMapLocationEntity from the constructor, exposed by a getter; toString nests the
 * entity's own string form, printing null if none was given.
 */
package com.chat.yueyuan.entity.event;

import com.chat.yueyuan.entity.AMapLocationEntity;

public class LocationEvent {
    AMapLocationEntity locationEntity;

    public LocationEvent(AMapLocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    public AMapLocationEntity getLocationEntity() {
        return locationEntity;
    }

    @Override
    public String toString() {
        return "LocationEvent{" +
                "locationEntity=" + locationEntity +
                '}';
    }
}
