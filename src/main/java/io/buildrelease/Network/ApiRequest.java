/*
 * Runs a Retrofit call asynchronously and reports its outcome through listener callbacks, either
 * as raw JSON text or as an error message. Both request overloads end in the paginated one; the
 * simple FetchDataListener form wraps its listener and drops the pagination header. Each request
 * checks connectivity first, then signals start and enqueues. On return it routes success, HTTP
 * error and transport failure to the matching callback.
 */
package io.buildrelease.Network;

import android.content.Context;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import io.buildrelease.Utility.ConnectivityReceiver;
import io.buildrelease.Utility.ErrorService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequest {
    /**
     * Held only to build ErrorService when an error body arrives.
     */
    private final Context context;

    public ApiRequest(Context context) {
        this.context = context;
    }

    /**
     * Lets callers that do not page use the same pipeline; the paginatedHeader argument is
     * ignored.
     */
    public void request(Call<JsonObject> call, final FetchDataListener listener) {
        request(call, new FetchDataPaginatedListener() {
            @Override
            public void onFetchComplete(String data, String paginatedHeader) {
                listener.onFetchComplete(data);
            }

            @Override
            public void onFetchFailure(String msg) {
                listener.onFetchFailure(msg);
            }

            @Override
            public void onFetchStart() {
                listener.onFetchStart();
            }
        });
    }

    public void request(Call<JsonObject> call, final FetchDataPaginatedListener listener) {
        // With no connection the call is never enqueued and onFetchStart is not sent, only
        // onFetchFailure, so listeners must handle a failure with no preceding start.
        if (!ConnectivityReceiver.isConnected()) {
            listener.onFetchFailure("No internet connection");
            return;
        }
        listener.onFetchStart();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The body is turned back into JSON text with String.valueOf, so an absent
                    // body becomes the text "null". The header value is null when the server does
                    // not send it.
                    listener.onFetchComplete(String.valueOf(response.body()), response.headers().get("X-Pagination-Total-Count"));
                    return;
                }
                String msg;
                try {
                    // Error bodies are read as JSON and turned into a message by ErrorService. A
                    // non-JSON or missing body lands in the catch, and the HTTP status message is
                    // used instead.
                    msg = new ErrorService(new JSONObject(response.errorBody().string()), context).checkError();
                } catch (Exception e) {
                    msg = response.message();
                }
                listener.onFetchFailure(msg);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers transport errors such as a dropped connection or a timeout; the
                // Throwable's message can be null.
                listener.onFetchFailure(t.getMessage());
            }
        });
    }
}
