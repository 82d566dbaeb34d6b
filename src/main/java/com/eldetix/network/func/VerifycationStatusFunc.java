/*
 * Unwraps a verification envelope by returning its repData, with no status or null check.
 */
package com.eldetix.network.func;

import io.reactivex.functions.Function;

public class VerifycationStatusFunc<T> implements Function<VerifycationStatusVo<T>, T> {

    public static final int DATA_IS_NULL = -9999;
    @Override
    public T apply(VerifycationStatusVo <T>verifycationStatus) {
        return verifycationStatus.getRepData();
    }
}
