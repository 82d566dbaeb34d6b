// Stand-in for AMap's navigation SDK (not served): the travel mode of a route.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
