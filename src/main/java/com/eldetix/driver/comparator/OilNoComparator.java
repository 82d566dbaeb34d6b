/*
 * Orders fuel grade entries ascending by their number parsed as an int; a non-numeric value throws
 * NumberFormatException.
 */
package com.eldetix.driver.comparator;

import com.eldetix.network.vo.OilNumVo;

import java.util.Comparator;

public class OilNoComparator implements Comparator<OilNumVo> {
    @Override
    public int compare(OilNumVo first, OilNumVo second) {
        return Integer.parseInt(first.getOilNo()) - Integer.parseInt(second.getOilNo());
    }
}
