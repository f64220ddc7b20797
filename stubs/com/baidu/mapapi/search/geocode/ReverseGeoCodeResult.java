// Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (Baidu map SDK, not served by
// any registry): the address found for a point, or null when none was.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;

    public ReverseGeoCodeResult(ERRORNO error, String address) {
        super(error);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
