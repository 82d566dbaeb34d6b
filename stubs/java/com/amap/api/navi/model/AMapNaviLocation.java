// Stand-in for AMap's navigation SDK (not served): a location reported during navigation (never produced here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
