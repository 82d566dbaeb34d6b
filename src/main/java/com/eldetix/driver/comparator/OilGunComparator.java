/*
 * Orders fuel gun entries ascending by their gun value parsed as an int; a non-numeric value
 * throws NumberFormatException.
 */
package com.eldetix.driver.comparator;

import com.eldetix.network.vo.OilGunVo;

import java.util.Comparator;

public class OilGunComparator implements Comparator<OilGunVo> {
    @Override
    public int compare(OilGunVo first, OilGunVo second) {
        return Integer.parseInt(first.getOilGun()) - Integer.parseInt(second.getOilGun());
    }
}
