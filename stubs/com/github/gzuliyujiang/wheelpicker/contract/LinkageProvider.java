/*
 * Replaces LinkageProvider (AndroidPicker's WheelPicker, com.github.gzuliyujiang), which no
 * registry serves: written from the app's call sites (view.UserAddressProvider implements it).
 * The data of a linked three-level picker: each level's items depend on the picks above it.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);
}
