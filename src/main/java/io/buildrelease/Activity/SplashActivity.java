/*
 * Lets the user choose which server to sign in against: either a preset client or a custom pair of
 * base and payment URLs. If a session is already stored, the choice is skipped. onCreate builds
 * the client list, wires the two URL watchers and both buttons, then after a one-second delay
 * checks the stored credentials; when both are present it fetches the profile and moves on to
 * MainActivity. The firstPage flag and the URL validity flags are shared between the list click
 * handler, the watchers and the buttons. Tapping the first row switches to the custom-URL layout,
 * and the back button restores the saved constraints. The forward button stores the choice in
 * preferences and opens Login in a new task.
 */
package io.buildrelease.Activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.JsonObject;

import io.buildrelease.Adapters.Master.ClientsAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.databinding.ActivitySplashBinding;
import io.buildrelease.model.Master.Client;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;

public class SplashActivity extends AppCompatActivity implements ClientsAdapter.onClientClick {

    public String TAG = getClass().getSimpleName();

    ApiRequest apiRequest = new ApiRequest(this);
    ActivitySplashBinding splashBinding;
    /**
     * Both flags start false and are set only by the URL watchers; on the custom page the forward
     * button shows only while both are true.
     */
    private boolean isBaseUrlValid;
    private boolean isPaymentUrlValid;
    APIInterface apiInterface;
    /**
     * Index into the clients array, not the list row: row 0 is the custom entry, so row n maps to
     * clients[n - 1].
     */
    int selectedClient;
    /**
     * True while the preset list is showing and false on the custom-URL page; flipped by the first
     * row's click and by the back button.
     */
    private boolean firstPage = true;
    /**
     * Snapshot of the starting constraints, taken in onCreate before any switch, so the back
     * button can return to them.
     */
    ConstraintSet oldConstraintSet = new ConstraintSet();
    private boolean isCustom = false;

    String[] clients;
    ClientsAdapter clientsAdapter;
    private TypedArray clientImages;
    /**
     * Used with Pattern.matches, so the whole text must match: the scheme is optional but the host
     * needs at least one dot, e.g. "api.example.com" passes while "localhost" or an empty field
     * fails.
     */
    String urlRegex = "((http(s)?://)?([\\w-]+\\.)+[\\w-]+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?)";

    /**
     * Row 0 is the custom-client entry; the preset clients follow in resource order.
     */
    List<Client> clientList = new ArrayList<>();


    FetchDataListener profileListener = new FetchDataListener() {

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();

            Log.d(TAG, "onFetchComplete: " + data);

            // Any completed profile fetch counts as a live session, whatever the body holds;
            // finishing removes the picker from the back stack.
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

        @Override
        public void onFetchFailure(String msg) {
            // On failure the picker stays open so the user can pick a client.
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(SplashActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        splashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        clients = getResources().getStringArray(R.array.clients);
        // Read by initList, so it must run before the recycle call two lines below.
        clientImages = getResources().obtainTypedArray(R.array.client_images);
        clientList.add(new Client(0, "Add Custom Client", ""));
        initList();
        clientImages.recycle();

        // Built after the list is filled; the adapter gets this same list instance.
        clientsAdapter = new ClientsAdapter(this, clientList);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // Taken before any layout switch so the snapshot is the untouched starting layout.
        oldConstraintSet.clone(splashBinding.clRoot);
        initUI();
        initLogic();

        splashBinding.etBaseUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the error and the flag always follow the current text.
                if (!Pattern.matches(urlRegex, editable.toString())) {
                    splashBinding.etBaseUrl.setError("This is not a valid URL");
                    isBaseUrlValid = false;
                } else {
                    splashBinding.etBaseUrl.setError(null);
                    isBaseUrlValid = true;
                }
                validURLCheck();
            }
        });
        splashBinding.etPaymentUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Pattern.matches(urlRegex, editable.toString())) {
                    splashBinding.etPaymentUrl.setError("This is not a valid URL");
                    isPaymentUrlValid = false;
                } else {
                    splashBinding.etPaymentUrl.setError(null);
                    isPaymentUrlValid = true;
                }
                validURLCheck();

            }
        });

        splashBinding.fab.setOnClickListener(view -> {

            // On the custom page the type is stored as -1 together with the raw URL texts;
            // otherwise the preset index is stored, e.g. tapping row 3 stores 2.
            if (!firstPage) {
                UtilPref.setUsertype(this, -1);
                UtilPref.setCustombaseurl(this, splashBinding.etBaseUrl.getText().toString());
                UtilPref.setCustompaymenturl(this, splashBinding.etPaymentUrl.getText().toString());
            } else {
                UtilPref.setUsertype(this, selectedClient);
            }
            Intent intent = new Intent(this, Login.class);
            // Clearing the task means Back from Login leaves the app instead of returning to this
            // picker.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        });
        splashBinding.fabprev.setOnClickListener(view -> {

            // Flips back to true, since this button is shown only on the custom page.
            firstPage = !firstPage;
            isCustom = false;
            splashBinding.etPaymentUrl.setError(null);
            splashBinding.etBaseUrl.setError(null);
            // Restores the starting constraints so the preset list takes its original place again.
            oldConstraintSet.applyTo(splashBinding.clRoot);
            clientsAdapter.notifyDataSetChanged();
            Fade fade = new Fade();
            fade.setInterpolator(new DecelerateInterpolator());
            fade.setDuration(300);
            TransitionManager.beginDelayedTransition(splashBinding.clRoot, fade);

            splashBinding.clientGroup.setVisibility(View.GONE);
            splashBinding.masterGroup.setVisibility(View.VISIBLE);
            splashBinding.fabprev.hide();
        });

    }

    /**
     * Reads three parallel arrays by the same index, so APIClient.baseURLs needs at least as many
     * entries as clients or this throws ArrayIndexOutOfBoundsException; a missing image falls back
     * to ic_efficense.
     */
    private void initList() {

        for (int i = 0; i < clients.length; i++) {
            clientList.add(new Client(clientImages.getResourceId(i, R.drawable.ic_efficense), clients[i], APIClient.baseURLs[i]));

        }
    }

    /**
     * Called by both watchers and on entering the custom page.
     */
    private void validURLCheck() {
        if (isPaymentUrlValid && isBaseUrlValid) {
            splashBinding.fab.show();
        } else {
            splashBinding.fab.hide();
        }
    }

    private void initLogic() {
        // Created on the main thread in onCreate, so the delayed check runs there and may touch
        // views.
        Handler handler = new Handler();

        // Resume an existing session after a short delay, otherwise clear stored login data
        handler.postDelayed(() -> {
            // Once a client is chosen this screen is finishing: its stored choice and Login stay.
            if (isFinishing()) return;
            if (UtilPref.getAuth(SplashActivity.this) != null && UtilPref.getSubId(this) != null) {
                // apiInterface is assigned only here, so getProfile must not run before this
                // branch.
                apiInterface = APIClient.getClient(SplashActivity.this).create(APIInterface.class);
                getProfile();
            } else {
                // With either value missing, stored login data is cleared and the picker stays up.
                UtilPref.logOut(SplashActivity.this);
            }
        }, 1000);

    }

    private void initUI() {
        splashBinding.rvClients.setLayoutManager(new LinearLayoutManager(this));
        splashBinding.rvClients.setAdapter(clientsAdapter);
        splashBinding.rvClients.setHasFixedSize(true);

        clientsAdapter.setOnClientClick(this);
    }

    /**
     * Sends the stored token as a bearer header plus the stored sub id; the result goes to
     * profileListener.
     */
    public void getProfile() {

        Call<JsonObject> call = apiInterface.getProfile("Bearer " + UtilPref.getAuth(this), UtilPref.getSubId(this));
        apiRequest.request(call, profileListener);
    }

    @Override
    public void onClick(int position) {
        if (position != 0) {

            // Row 0 is the custom entry, so the preset index is one less than the row.
            selectedClient = position - 1;
            splashBinding.fab.show();
            splashBinding.fabprev.hide();
        } else {


            // Now false: the custom-URL page is showing.
            firstPage = !firstPage;
            // URLs entered before going back still count.
            validURLCheck();
            splashBinding.fabprev.show();
            ConstraintSet constraintSet = new ConstraintSet();
            // Constraints come from the alternate layout but are applied to the current root, so
            // the same views, and their entered text, stay in place.
            constraintSet.clone(this, R.layout.activity_splash_alternate);
            constraintSet.applyTo(splashBinding.clRoot);
            Slide slide = new Slide();
            slide.setInterpolator(new AccelerateDecelerateInterpolator());
            slide.setDuration(400);
            TransitionManager.beginDelayedTransition(splashBinding.clRoot, slide);
        }
    }
}
