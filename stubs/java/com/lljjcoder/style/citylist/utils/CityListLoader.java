// Stand-in for the CityPicker city list (com.lljjcoder, a local module, not served): holds the city dictionary the app loads.
package com.lljjcoder.style.citylist.utils;

import com.eldetix.network.vo.CityInfoBeanVo;

import java.util.ArrayList;
import java.util.List;

public final class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();
    private final List<CityInfoBeanVo> cities = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void loadCityData(List<CityInfoBeanVo> data) {
        cities.clear();
        if (data != null) {
            cities.addAll(data);
        }
    }

    public synchronized List<CityInfoBeanVo> getCityListData() {
        return new ArrayList<>(cities);
    }
}
