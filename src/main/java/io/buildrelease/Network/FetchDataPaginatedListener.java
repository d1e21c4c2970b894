/*
 * Same callbacks as FetchDataListener, except that success also carries the total-count header
 * value.
 */
package io.buildrelease.Network;

public interface FetchDataPaginatedListener {
    void onFetchComplete(String data, String paginatedHeader);

    void onFetchFailure(String msg);

    void onFetchStart();
}
