/*
 * Callbacks for one request: a start signal, success with raw JSON, or a failure message.
 */
package io.buildrelease.Network;

public interface FetchDataListener {
    void onFetchComplete(String data);

    void onFetchFailure(String msg);

    void onFetchStart();
}
