/*
 * Supplies a three-level wheel picker from a list of AddressInfo. The first column holds each
 * entry's name, the second the names of the chosen entry's cities, and the third the names of the
 * chosen city's areas. The picker passes indices back in, and each level indexes into the list
 * chosen at the level above. All three find methods return 0, so the wheels start at the first
 * item whatever value is preset.
 */
package com.chat.yueyuan.view;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.CityInfo;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 省市区三级联动数据provider
 *
 */
public class UserAddressProvider implements LinkageProvider {
    private List<AddressInfo> mAddressDatas;

    /**
     * Keeps the reference, not a copy; provideFirstData iterates it directly.
     */
    public UserAddressProvider(List<AddressInfo> mAddressDatas) {
        this.mAddressDatas = mAddressDatas;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }

    @Override
    public List<String> provideFirstData() {
        List<String> firstList = new ArrayList<>();
        for (AddressInfo info : mAddressDatas) {
            firstList.add(info.getName());
        }
        return firstList;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        List<String> linkData = new ArrayList<>();
        // firstIndex must be within the list, and this level does no emptiness check on the city
        // list.
        for (CityInfo cityInfo : mAddressDatas.get(firstIndex).getCity()) {
            linkData.add(cityInfo.getName());
        }
        return linkData;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        List<String> linkData = new ArrayList<>();
        // An empty city list or an empty area list gives an empty third column instead of indexing
        // into it.
        if (LibCollections.isEmpty(mAddressDatas.get(firstIndex).getCity()))
            return linkData;
        if (LibCollections.isEmpty(mAddressDatas.get(firstIndex).getCity().get(secondIndex).getArea()))
            return linkData;

        // Areas are stored as CityInfo objects, and only their names are shown.
        for (CityInfo cityInfo : mAddressDatas.get(firstIndex).getCity().get(secondIndex).getArea()) {
            linkData.add(cityInfo.getName());
        }

        return linkData;
    }

    /**
     * Builds seven date strings in a year-month-day pattern with Chinese unit characters, setting
     * the day of week from the Calendar's first day of week onward.
     */
    private static List<String> getCurrentWeekDay() {
        Calendar cd = Calendar.getInstance();
        int i = cd.getFirstDayOfWeek();
        List<String> weekDay = new ArrayList<>();
        for (int k = 0; k < 7; k++) {
            cd.set(Calendar.DAY_OF_WEEK, i + k);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String weekDayStr = sdf.format(cd.getTime());
            weekDay.add(weekDayStr);
        }
        return weekDay;
    }

    /**
     * Returns seven strings: today and the six days after it.
     */
    private static List<String> getCurrentFiveDay() {
        List<String> weekDay = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        for (int i = 0; i < 7; i++) {
            weekDay.add(
                    sdf.format(new Date(date.getTime() + i * 24 * 60 * 60 * 1000)));
        }
        return weekDay;
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }


}
