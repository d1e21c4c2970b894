/*
 * Shows the support menu, where each of seven rows opens one help or complaint screen: feedback,
 * FAQ, terms, about, contact, new complaint and complaint history. onCreateView inflates the
 * layout, then connectUI finds the rows and setUpLisener attaches a click listener to each. That
 * order matters because the listeners are set on the fields connectUI fills.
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

import io.buildrelease.Activity.AboutUsActivity;
import io.buildrelease.Activity.ComplainHistory;
import io.buildrelease.Activity.ContactActivity;
import io.buildrelease.Activity.CreateComplainActivity;
import io.buildrelease.Activity.FAQActivity;
import io.buildrelease.Activity.FeedbackActivity;
import io.buildrelease.Activity.TermsActivity;
import io.buildrelease.R;

public class SupportFragment extends Fragment  {
    /**
     * Row views set in connectUI; they are null until it has run.
     */
    RelativeLayout rl_feedback, rl_faq, rl_tc, rl_about, rl_Contact, rl_complain, rl_complain_history;

    public SupportFragment() {

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_support, container, false);
        connectUI(v);
        // Must follow connectUI, since setUpLisener calls setOnClickListener on the row fields
        // that connectUI assigns.
        setUpLisener();
        return v;

    }

    public void connectUI(View v) {
        rl_feedback = v.findViewById(R.id.rl_feedback);
        rl_faq = v.findViewById(R.id.rl_faq);
        rl_tc = v.findViewById(R.id.rl_tc);
        rl_about = v.findViewById(R.id.rl_about);
        rl_Contact = v.findViewById(R.id.rl_Contact);
        rl_complain = v.findViewById(R.id.rl_complain);
        rl_complain_history = v.findViewById(R.id.rl_complain_history);

    }

    /**
     * Each listener builds an explicit Intent from the host activity and the target class with no
     * extras, so each screen opens without any data from this fragment.
     */
    public void setUpLisener() {
        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));

            }
        });

        rl_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FAQActivity.class));
            }
        });

        rl_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TermsActivity.class));
            }
        });

        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            }
        });

        rl_Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ContactActivity.class));
            }
        });

        rl_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a complaint and viewing past complaints are separate screens, reached
                // from the last two rows.
                startActivity(new Intent(getActivity(), CreateComplainActivity.class));
            }
        });

        rl_complain_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ComplainHistory.class));
            }
        });


    }
}
