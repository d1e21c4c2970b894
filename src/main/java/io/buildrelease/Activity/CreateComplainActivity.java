/*
 * Builds and sends a complaint made of a main category, a subcategory and a remark. onCreate loads
 * the main categories, and mainCategoryListener fills mainList and a parallel list of names for
 * the main spinner. Choosing a main category requests that category's subcategories, and
 * subCategoryListener refills the sub spinner in the same way. The spinner listeners turn a chosen
 * position back into an id through the parallel lists, and submit packs those ids, the remark and
 * the stored account id into a CreateComplainPayload. complainListener closes the screen on
 * success and keeps it open on failure so the user can try again.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ComplainMainCategory;
import io.buildrelease.model.ComplainSubCategory;
import io.buildrelease.model.CreateComplainPayload;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CreateComplainActivity extends AppCompatActivity {
    final String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    /**
     * Sends every call on this screen: the main category list, the subcategories and the
     * submission, each with its own listener.
     */
    ApiRequest apiRequest = new ApiRequest(this);
    TextView stb_no, tv_vc;
    Spinner subspinner, mainspinner;
    /**
     * mainList and mainNameList are always rebuilt together in the same order, so a spinner
     * position picks the entry at that same index in mainList. subList and subNameList follow the
     * same rule.
     */
    List<ComplainMainCategory.Datum> mainList = new ArrayList<>();
    List<String> mainNameList = new ArrayList<>();
    List<ComplainSubCategory.Datum> subList = new ArrayList<>();
    List<String> subNameList = new ArrayList<>();
    EditText remarks;
    /**
     * Both stay null until the matching spinner reports a selection, and submit sends whatever
     * they hold at that moment. A new main category clears subCategoryId.
     */
    Integer categoryId,subCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_complain);
        // This must exist before getMainCategory runs at the end of onCreate.
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Create Complaint");
        }
        connectUI();
        // Listeners are attached before the first category request, so the main spinner is already
        // listening when the first list arrives.
        setUpLisener();
        getMainCategory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remark field is cleared of focus each time the screen comes back to the front.
        remarks.clearFocus();
    }

    private void connectUI() {
        remarks = findViewById(R.id.remarks);
        remarks.setFocusable(true);
        // Asking for focus and then clearing it at once leaves the field focusable but not focused
        // when the screen opens.
        remarks.requestFocusFromTouch();
        remarks.clearFocus();

        stb_no = findViewById(R.id.stb_no);
        tv_vc = findViewById(R.id.tv_vc);
        subspinner = findViewById(R.id.subspinner);
        mainspinner = findViewById(R.id.mainspinner);
        // Both header fields show values read from UtilPref; they are display only and are not put
        // into the payload.
        stb_no.setText(UtilPref.getSubIdNo(this));
        tv_vc.setText(UtilPref.getVC(this));
    }
    /**
     * Handles the subcategory response. It shows no progress dialog, and on failure the previous
     * category's subcategories are cleared.
     */
    FetchDataListener subCategoryListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
        }

        @Override
        public void onFetchComplete(String data) {
            // The names are rebuilt from subList in the same order, so that the sub spinner's
            // positions stay lined up with subList.
            ComplainSubCategory complainSubCategory = new Gson().fromJson(data, ComplainSubCategory.class);
            subList.clear();
            subList.addAll(complainSubCategory.getData());
            subNameList.clear();
            for (ComplainSubCategory.Datum datum : subList) {
                subNameList.add(datum.getName());
            }
            setUPSubSpinner(subNameList);
        }

        @Override
        public void onFetchFailure(String msg) {
            subList.clear();
            subNameList.clear();
            setUPSubSpinner(subNameList);
        }

    };

    private void setUpLisener() {
        subspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes subList because both spinner lists come from it in the same
                // order; for example position 2 takes the id of the third subcategory.
                subCategoryId = subList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        mainspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every main selection sends a new subcategory request. The id goes out as a
                // string, for example 12 becomes "12". The old subcategory is dropped until the
                // new list reports a selection.
                subCategoryId = null;
                getSubCategory(""+mainList.get(position).getId());
                categoryId = mainList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    FetchDataListener mainCategoryListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            // Unlike the subcategory listener, this fetch shows a progress dialog.
            RequestQueueService.showProgressDialog(CreateComplainActivity.this);
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            // A new list replaces the old one completely. Giving the spinner a new adapter starts
            // the chain that loads the subcategories.
            ComplainMainCategory complainMainCategory = new Gson().fromJson(data, ComplainMainCategory.class);
            mainList.clear();
            mainList.addAll(complainMainCategory.getData());
            mainNameList.clear();
            for (ComplainMainCategory.Datum datum : mainList) {
                mainNameList.add(datum.getName());
            }
            setUPMainSpinner(mainNameList);


        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            // On failure the main spinner keeps whatever adapter it had before, and no
            // subcategories are requested.
            Log.d(TAG, "onFetchFailure: " + msg);
        }

    };

    public void setUPMainSpinner(List<String> mainNameList) {
        // A new adapter is built on each call, using the platform's stock spinner item layouts.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mainNameList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mainspinner.setAdapter(dataAdapter);
    }

    public void getMainCategory() {
        // Carries the stored auth value with a "Bearer " prefix, the same form used by every call
        // on this screen.
        Call<JsonObject> call = apiInterface.getMainComplainCategory("Bearer " + UtilPref.getAuth(this));
        apiRequest.request(call, mainCategoryListener);
    }

    public void setUPSubSpinner(List<String> subNameList) {
        // It mirrors setUPMainSpinner. An empty list, as passed after a failure, leaves the sub
        // spinner with nothing to select.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subNameList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subspinner.setAdapter(dataAdapter);
    }


    public void getSubCategory(String id) {
        // The main category id travels as a string next to the auth value, and the answer goes to
        // subCategoryListener.
        Call<JsonObject> call = apiInterface.getSubComplainCategory("Bearer " + UtilPref.getAuth(this), id);
        apiRequest.request(call, subCategoryListener);
    }
    public void submit(View view) {
        // The check looks at the trimmed text, so a remark made only of spaces is rejected with
        // the warning below.
        if (remarks.getText().toString().trim() != null && !remarks.getText().toString().trim().isEmpty()) {
            CreateComplainPayload complainPayload = new CreateComplainPayload();
            Log.d(TAG, "submit: "+"category"+categoryId  );
            Log.d(TAG, "submit: "+"sub cat"+subCategoryId  );

            // The ids are sent as they stand. subCategoryId is still null when no subcategory has
            // reported a selection since the last main category change.
            complainPayload.setCategoryId(categoryId);
            complainPayload.setSubcategoryId(subCategoryId);
            // The remark is sent untrimmed, so surrounding spaces, as in "  hi ", reach the
            // server.
            complainPayload.setOpeningRemark(remarks.getText().toString());
            // The stored account id must parse as a whole number; otherwise parseInt throws
            // NumberFormatException before any request is sent.
            complainPayload.setAccountId(Integer.parseInt(UtilPref.getACCID(this)));
            Call<JsonObject> call = apiInterface.postComplain("Bearer " + UtilPref.getAuth(this), complainPayload);
            apiRequest.request(call, complainListener);
        }else {
            CommonUtils.showWarningMessage(this,"Please mention your remarks");
        }

    }

    FetchDataListener complainListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
           RequestQueueService.showProgressDialog(CreateComplainActivity.this);
        }

        @Override
        public void onFetchComplete(String data) {
            Log.d(TAG, "onFetchComplete: "+data);
            RequestQueueService.cancelProgressDialog();
            // The response body is passed to the success message along with a fixed title, and the
            // screen then closes.
            CommonUtils.showSuccessMessage(CreateComplainActivity.this,data,"Complain Submitted");
            CreateComplainActivity.this.finish();
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: "+msg);
            // The screen stays open with its input intact, so the user can submit again.
            CommonUtils.showFailureMessage(CreateComplainActivity.this,msg,"Error! Try again later");
        }

    };
}
