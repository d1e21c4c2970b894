/*
 * Shows the account menu and turns a tap on each of its four rows into an action. Three rows open
 * the profile, change-password and renewal screens, and the fourth hands the host activity to
 * UtilPref.logout. onCreateView inflates the layout and passes the root to connectUI. connectUI
 * must run before any tap can work, because it both finds the rows and attaches their listeners.
 */
package io.buildrelease.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.buildrelease.Activity.ChangePasswordActivtiy;
import io.buildrelease.Activity.ProfileActivity;
import io.buildrelease.Activity.RenewalActivity;
import io.buildrelease.R;
import io.buildrelease.Utility.UtilPref;

public class MyAccountFragment extends Fragment {

    /**
     * Row views looked up in connectUI; they stay null until onCreateView has run.
     */
    RelativeLayout rl_profile, rl_changepass,rl_logout,rl_renewplan;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_account, container, false);
        connectUI(v);
        return v;

    }

    public void connectUI(View v){
        rl_profile=v.findViewById(R.id.rl_profile);
        rl_changepass=v.findViewById(R.id.rl_changepass);
        rl_logout=v.findViewById(R.id.rl_logout);
        rl_renewplan=v.findViewById(R.id.rl_renewplan);

        rl_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so each listener checks it
                // before building an Intent or starting an activity; a tap on a detached fragment
                // then does nothing instead of passing a null context.
                if (getActivity()!=null){
                    startActivity(new Intent(getActivity(), ProfileActivity.class));
                }

            }
        });
        rl_changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity()!=null){
                    startActivity(new Intent(getActivity(), ChangePasswordActivtiy.class));
                }
            }
        });

        rl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()!=null){
                    // Logout takes the activity itself rather than starting a screen, so whatever
                    // happens after logout is decided inside UtilPref.logout, not here.
                    UtilPref.logout(getActivity());
                }

            }
        });

        rl_renewplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()!=null){
                    startActivity(new Intent(getActivity(), RenewalActivity.class));
                }
            }
        });



    }
}
