/*
 * Gson model of a sign-in response. The data object carries an access token, a subscriber id, the
 * username and the email, all as Strings.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("access_token")
        @Expose
        private String accessToken;
        /**
         * A String even when it holds digits, such as "501", so compare it with equals, not ==.
         */
        @SerializedName("subscriber_id")
        @Expose
        private String subscriberId;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;

        public String getAccessToken() {
            return accessToken;
        }

        public String getSubscriberId() {
            return subscriberId;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }
    }
}
