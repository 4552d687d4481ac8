// Stand-in for a Baidu search result (com.baidu.mapapi.search.core), not served: the search service is out of reach, so every search reports NETWORK_ERROR.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NETWORK_ERROR;

    public enum ERRORNO { NO_ERROR, AMBIGUOUS_ROURE_ADDR, NETWORK_ERROR }
}
