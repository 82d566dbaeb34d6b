/*
 * Orders track points by their gtm strings taken as numbers, earliest first.
 */
package com.eldetix.locationrecord;

import com.eldetix.network.vo.ZJXLNewLocationVo;

import java.util.Comparator;

/**
 * 按 gtm 时间升序排列
 */
public class LocationComparator implements Comparator<ZJXLNewLocationVo.TrackArrayDTO> {


    @Override
    public int compare(ZJXLNewLocationVo.TrackArrayDTO o1, ZJXLNewLocationVo.TrackArrayDTO o2) {


        // Removing "/" and parsing as long turns "12/34" into 1234; any other non-digit left makes
        // Long.valueOf throw NumberFormatException.
        long time1 = Long.valueOf(o1.getGtm().replace("/", ""));
        long time2 = Long.valueOf(o2.getGtm().replace("/", ""));
        return Long.compare(time1, time2);
    }

}
