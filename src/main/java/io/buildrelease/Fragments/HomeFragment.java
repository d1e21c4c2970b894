/*
 * Builds the subscriber home screen: an ad banner carousel, profile and balance details, a spinner
 * of smartcard numbers, the active base plan, and links to the add-on, renewal and base plan
 * change screens. onCreateView wires views and listeners and requests banners once, while onResume
 * requests the profile each time the fragment returns. The profile response fills accounts, saves
 * the first account's ids to UtilPref and then asks for that account's active base plan; choosing
 * another smartcard in the spinner repeats this for the chosen account. Each request runs through
 * ApiRequest with a FetchDataListener that shows a progress dialog on start and cancels it on
 * completion or failure.
 */
package io.buildrelease.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import io.buildrelease.Activity.AddonListActivity;
import io.buildrelease.Activity.ChangeBasePlanActivity;
import io.buildrelease.Activity.RenewalActivity;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ActiveBasePlan;
import io.buildrelease.model.AdBanner;
import io.buildrelease.model.ProfileData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends Fragment {

    View rootView;
    AdBanner adBanner;
    CarouselView carouselView;
    TextView tv_subscriber_name, tv_subscriber_email, tv_balance_value, tv_status_value, tv_expiry_value, tv_subscriber_loc_name, tv_subscriber_loc_code;
    Button btn_channellist, btn_paybill;
    Spinner spinner_vc;
    CardView card_add_on, card_renew_plan;
    TextView tv_basename,tv_baseplan_status,tv_sub_nodata;
    /**
     * Filled from the latest profile response. Index i here matches index i in vcnumbers, and so
     * in the spinner.
     */
    List<ProfileData.Account> accounts;
    /**
     * Latest parsed profile response, read again by the spinner listener for the operator id.
     */
    ProfileData profile;
    LinearLayout ll_renew,ll_addon,ll_change_base_plan;

    private ApiRequest apiRequest;
    APIInterface apiInterface;
    String TAG = getClass().getSimpleName();
    /**
     * Smartcard numbers shown by the spinner, rebuilt in the same order as accounts on each
     * profile update.
     */
    List<String> vcnumbers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request helper and API interface are created before connectUI and before the
        // requests that use them.
        apiRequest = new ApiRequest(getActivity());
        apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be found before setUpLiseners attaches handlers to them.
        connectUI(rootView);
        setUpLiseners();
        getBanners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreateView refreshes the profile and accounts each time
        // the screen comes back into view.
        getProfile();
    }

    public void connectUI(View view) {

        tv_basename = view.findViewById(R.id.tv_basename);
        tv_sub_nodata = view.findViewById(R.id.tv_sub_nodata);
        tv_baseplan_status = view.findViewById(R.id.tv_baseplan_status);
        carouselView = view.findViewById(R.id.carouselView);
        tv_subscriber_name = view.findViewById(R.id.tv_subscriber_name);
        tv_subscriber_email = view.findViewById(R.id.tv_subscriber_email);
        tv_balance_value = view.findViewById(R.id.tv_balance_value);
        tv_status_value = view.findViewById(R.id.tv_status_value);
        tv_expiry_value = view.findViewById(R.id.tv_expiry_value);
        spinner_vc = view.findViewById(R.id.spinner_vc);
        btn_paybill = view.findViewById(R.id.btn_paybill);
        card_add_on = view.findViewById(R.id.card_add_on);
        card_renew_plan = view.findViewById(R.id.card_renew_plan);
        ll_renew = view.findViewById(R.id.ll_renew);
        ll_addon = view.findViewById(R.id.ll_addon);
        ll_change_base_plan = view.findViewById(R.id.ll_change_base_plan);
        tv_subscriber_loc_name = view.findViewById(R.id.tv_subscriber_loc_name);
        tv_subscriber_loc_code = view.findViewById(R.id.tv_subscriber_loc_code);
        // The carousel stays hidden until a banner response has at least one entry.
        carouselView.setVisibility(View.GONE);

        ll_addon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link checks getActivity, so a tap after the fragment detaches starts
                // nothing.
                if (getActivity() != null)
                    getActivity().startActivity(new Intent(getActivity(), AddonListActivity.class));

            }
        });


        ll_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Log.d(TAG, "onClick: cardview");
                    getActivity().startActivity(new Intent(getActivity(), RenewalActivity.class));
                }


            }
        });

        ll_change_base_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().startActivity(new Intent(getActivity(), ChangeBasePlanActivity.class));

            }
        });
    }


    /**
     * The carousel calls this for each page. The position indexes adBanner's data list, so
     * adBanner must be set before setbanners assigns this listener.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getActivity())
                    .load(adBanner.getData().get(position).getImageUrl())
                    .into(imageView);
        }
    };


    public void setbanners() {
        carouselView.setImageListener(imageListener);
        // The page count equals the banner count, so every position 0 to size-1 handed to the
        // listener exists.
        carouselView.setPageCount(adBanner.getData().size());
    }


    public void setUpLiseners() {

        spinner_vc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes accounts directly, which holds because vcnumbers was built
                // from accounts in the same order. The selected text is recoloured, then balance,
                // status and expiry are redrawn for that account.
                if (getActivity() != null) {
                    ((TextView) spinner_vc.getSelectedView()).setTextColor(getResources().getColor(R.color.colorWhite));
                    tv_balance_value.setText(CommonUtils.formatAmountComma(accounts.get(position).getOutstanding() + ""));
                    tv_status_value.setTextColor(getResources().getColor(CommonUtils.statusColor(accounts.get(position).getStatus())));
                    tv_status_value.setText(accounts.get(position).getStatus());
                    tv_expiry_value.setText(CommonUtils.dateFormat(accounts.get(position).getDeactivationDate()));
                    // Overwrites the stored VC, account id, STB number and brand id with the chosen
                    // account, then fetches its active base plan. Pay bill reads no state from here.
                    UtilPref.setVC(getActivity(), accounts.get(position).getSmartcardno());
                    UtilPref.setACCID(getActivity(), accounts.get(position).getId());
                    UtilPref.setSubNo(getActivity(), accounts.get(position).getStbno());
                    UtilPref.setBrandId(getActivity(), accounts.get(position).getBrandId() + "");
                    if (profile.getData().getProfile().getSublocationDetails() != null) {
                        UtilPref.setOperatorId(getActivity(), profile.getData().getProfile().getSublocationDetails().getOperatorId() + "");
                    }
                    // Runs after the preference writes above because getActiveBasePlan reads the
                    // account id from UtilPref.
                    getActiveBasePlan();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        card_add_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        card_renew_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_paybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void getBanners() {
        // The token stored in UtilPref is sent as a Bearer authorization header.
        Call<JsonObject> banners = apiInterface.getAdBanners("Bearer " + UtilPref.getAuth(getActivity()));
        apiRequest.request(banners, fetchDataListenerBanner);
    }

    public void getProfile() {
        if (getActivity() != null) {
            // The profile is looked up by the stored subscriber id.
            Call<JsonObject> profileCall = apiInterface.getProfile("Bearer " + UtilPref.getAuth(getActivity()), UtilPref.getSubId(getActivity()));
            apiRequest.request(profileCall, fetchDataListenerProfile);
        }

    }

    FetchDataListener fetchDataListenerBanner = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            // The dialog is cancelled before the activity check, so it closes even if the fragment
            // has detached.
            RequestQueueService.cancelProgressDialog();
            if (getActivity() != null) {
                Log.d(TAG, "onFetchComplete: " + data);
                adBanner = new Gson().fromJson(data, AdBanner.class);
                // A response with an empty data list hides the carousel rather than showing zero
                // pages.
                if (adBanner.getData().size() > 0) {
                    carouselView.setVisibility(View.VISIBLE);
                    setbanners();
                } else {
                    carouselView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (getActivity() != null)
                RequestQueueService.showProgressDialog(getActivity());
        }
    };

    FetchDataListener fetchDataListenerProfile = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            if (getActivity() != null) {
                // Here the dialog is cancelled only while the fragment is attached, unlike in the
                // banner listener.
                RequestQueueService.cancelProgressDialog();
                Log.d(TAG, "onFetchComplete: " + data);
                Log.e(TAG, "onFetchComplete: alex-->" + data);

                // Stored in the field before updateProfile so both updateProfile and the spinner
                // listener read the same response.
                profile = new Gson().fromJson(data, ProfileData.class);
                updateProfile(profile);

                Log.d(TAG, "onFetchComplete: " + profile.getData().getProfile().getMobileNo());

            }
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (getActivity() != null)
                RequestQueueService.showProgressDialog(getActivity());
        }
    };

    public void updateProfile(ProfileData profile) {

        //Profile data
        tv_subscriber_name.setText(profile.getData().getProfile().getName());
        // Email is shown and saved only when present; otherwise the text view keeps whatever it
        // held.
        if (profile.getData().getProfile().getEmail()!=null) {
            tv_subscriber_email.setText(profile.getData().getProfile().getEmail());
            UtilPref.setEmail(getActivity(), profile.getData().getProfile().getEmail());
        }
        //Account Data
        accounts = profile.getData().getAccounts();
        // With no accounts, the balance, status and expiry views, the spinner and the base plan
        // are all left unchanged.
        if (accounts.size() > 0) {
            tv_balance_value.setText(CommonUtils.formatAmountComma(accounts.get(0).getOutstanding() + ""));
            tv_status_value.setTextColor(getResources().getColor(CommonUtils.statusColor(accounts.get(0).getStatus())));
            tv_status_value.setText(accounts.get(0).getStatus());
            tv_expiry_value.setText(CommonUtils.dateFormat(accounts.get(0).getDeactivationDate()));
        }
        //References details
        if (profile.getData().getProfile().getSublocationDetails() != null) {
            tv_subscriber_loc_name.setText(profile.getData().getProfile().getSublocationDetails().getOperatorLbl());
            tv_subscriber_loc_code.setText(profile.getData().getProfile().getSublocationDetails().getOperatorCodeLbl());
        }
        // Cleared first so repeated profile loads on each resume do not append duplicates; for
        // example, two accounts loaded twice still give a list of two.
        vcnumbers.clear();
        for (ProfileData.Account account : accounts) {
            vcnumbers.add(account.getSmartcardno());
        }
        ArrayAdapter adapterItem = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, vcnumbers);
        adapterItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The first account becomes the current one by default. Its ids go to UtilPref before
        // getActiveBasePlan reads the account id, and the spinner gets its adapter only here, when
        // at least one entry exists.
        if (accounts.size() > 0) {
            UtilPref.setACCID(getActivity(), accounts.get(0).getId());
            UtilPref.setVC(getActivity(), accounts.get(0).getSmartcardno());
            UtilPref.setSubNo(getActivity(), accounts.get(0).getStbno());
            UtilPref.setBrandId(getActivity(), accounts.get(0).getBrandId() + "");
            if (this.profile.getData().getProfile().getSublocationDetails() != null) {
                UtilPref.setOperatorId(getActivity(), this.profile.getData().getProfile().getSublocationDetails().getOperatorId() + "");
            }
            spinner_vc.setAdapter(adapterItem);
            getActiveBasePlan();
        }
    }
    public void getActiveBasePlan() {
        if (getActivity() != null) {
            // Uses whichever account id UtilPref holds, last written by updateProfile or by the
            // spinner.
            Call<JsonObject> activebaseplan = apiInterface.getActiveBasePlan("Bearer " + UtilPref.getAuth(getActivity()), UtilPref.getACCID(getActivity()));
            apiRequest.request(activebaseplan, fetchDataListenerBasePLan);
        }
    }

    FetchDataListener fetchDataListenerBasePLan = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            if (getActivity() != null) {
                RequestQueueService.cancelProgressDialog();
                Log.d(TAG, "onFetchComplete: "+data);
                ActiveBasePlan activeBasePlan = new Gson().fromJson(data, ActiveBasePlan.class);
                // Only the first plan in the response is shown; an empty list leaves the previous
                // name and status in place.
                if (activeBasePlan.getData().size()>0) {
                    tv_basename.setText(activeBasePlan.getData().get(0).getName());
                    tv_baseplan_status.setText(activeBasePlan.getData().get(0).getStatusLbl());
                    // The colour comes from statusColorForAccount applied to the raw status, while
                    // the text shows the status label.
                    tv_baseplan_status.setTextColor(getResources().getColor(CommonUtils.statusColorForAccount(activeBasePlan.getData().get(0).getStatus())));
                }
            }
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: "+msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (getActivity() != null)
                RequestQueueService.showProgressDialog(getActivity());
        }
    };


    /**
     * Rebuilds the insert container with one inflated row per plan, emptying it first so rows from
     * an earlier call do not remain. Each row shows the name with the box type in brackets (for
     * example "Gold" with "HD" gives "Gold (HD)"), the type label in upper case, the status label
     * coloured by statusColor, and the deactivation date as received. An empty list shows the
     * no-data text instead.
     */
    public void updateActiveSubscription(ActiveBasePlan activeBasePlan) {

        if (getActivity() != null) {
            ViewGroup insertPoint = rootView.findViewById(R.id.insert);
            insertPoint.removeAllViews();

            List<ActiveBasePlan.Datum> activePlan = activeBasePlan.getData();
            if (activePlan.size() > 0) {
                tv_sub_nodata.setVisibility(View.GONE);
                for (ActiveBasePlan.Datum data : activePlan) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.row_item_subscriptions, null);
                    TextView name = v.findViewById(R.id.tv_basename);
                    TextView type = v.findViewById(R.id.baseplan);
                    TextView status = v.findViewById(R.id.tv_baseplan_status);
                    TextView deactivationtext = v.findViewById(R.id.tv_deactivationDate);
                    name.setText(data.getName() + " ("+data.getBoxtypeLbl()+")");
                    status.setText(data.getStatusLbl());
                    type.setText(data.getTypeLbl().toUpperCase());
                    status.setTextColor(getResources().getColor(CommonUtils.statusColor(data.getStatusLbl())));
                    deactivationtext.setText(data.getDeactivationDate());
                    insertPoint.addView(v);
                }
            } else {
                tv_sub_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses a subscription response into ActiveBasePlan and passes it to updateActiveSubscription
     * to redraw the plan rows.
     */
    FetchDataListener fetchDataListenerSubcription = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: active plan " + data);
            ActiveBasePlan activeBasePlan = new Gson().fromJson(data, ActiveBasePlan.class);
            updateActiveSubscription(activeBasePlan);
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (getActivity() != null)
                RequestQueueService.showProgressDialog(getActivity());
        }
    };

    /**
     * Requests subscription history for the account id stored in UtilPref, and the results are
     * handled by fetchDataListenerSubcription.
     */
    public void getSubscriptionDetails() {
        if (getActivity() != null) {
            Call<JsonObject> subHistory = apiInterface.getSubscriptionHistory("Bearer " + UtilPref.getAuth(getActivity()), UtilPref.getACCID(getActivity()));
            apiRequest.request(subHistory, fetchDataListenerSubcription);
        }
    }


}
