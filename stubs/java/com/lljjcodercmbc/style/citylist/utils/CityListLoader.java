// Stand-in for the CityPicker city list (com.lljjcodercmbc, a local module, not served): holds the city dictionary the app loads.
package com.lljjcodercmbc.style.citylist.utils;

import com.eldetix.network.vo.MsCityInfoBeanVo;

import java.util.ArrayList;
import java.util.List;

public final class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();
    private final List<MsCityInfoBeanVo> cities = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void loadCityData(List<MsCityInfoBeanVo> data) {
        cities.clear();
        if (data != null) {
            cities.addAll(data);
        }
    }

    public synchronized List<MsCityInfoBeanVo> getCityListData() {
        return new ArrayList<>(cities);
    }
}
