/*
 * Orders fuel type entries ascending by their type value parsed as an int; a non-numeric value
 * throws NumberFormatException.
 */
package com.eldetix.driver.comparator;

import com.eldetix.network.vo.OilTypeVo;

import java.util.Comparator;

public class OilTypeComparator implements Comparator<OilTypeVo> {

    @Override
    public int compare(OilTypeVo first, OilTypeVo second) {
        return Integer.parseInt(first.getType()) - Integer.parseInt(second.getType());
    }
}
