/*
 * Request body for signing in that nests the credentials one level down, so Gson writes
 * {"login_form":{"username":...,"password":...}}. If setLoginForm is never called, default Gson
 * writes just {}.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("login_form")
    @Expose
    private LoginForm loginForm;

    public void setLoginForm(LoginForm loginForm) {
        this.loginForm = loginForm;
    }

    public static class LoginForm {
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("password")
        @Expose
        private String password;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
