/*
 * Inflates the history screen and links a tab bar to a view pager whose pages come from
 * HistoryViewPagerAdapter.
 */
package io.buildrelease.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.buildrelease.Adapters.HistoryViewPagerAdapter;
import io.buildrelease.R;

public class HistoryFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    HistoryViewPagerAdapter viewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        connectUI(view);
        return view;
    }

    public void connectUI(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager scopes the pager's page fragments to this fragment.
        viewPagerAdapter = new HistoryViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout = view.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the pager adapter's page titles and keeps tab
        // and page selection in step, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
