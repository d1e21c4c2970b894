/*
 * Supplies the two tabs of a history pager. Position 0 builds a payment history fragment titled
 * "Payment", and position 1 builds a subscription history fragment titled "Subscription".
 */
package io.buildrelease.Adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.buildrelease.Fragments.PaymentHistoryFragment;
import io.buildrelease.Fragments.SubscriptionHistory;

public class HistoryViewPagerAdapter extends FragmentPagerAdapter {


    public HistoryViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return position == 0 ? new PaymentHistoryFragment()
                : position == 1 ? new SubscriptionHistory()

                : null;

    }

    @Override
    public int getCount() {
        // The pager asks only for positions below this count, so it never reaches the null
        // branches in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Payment"
                : position == 1 ? "Subscription"
                : null;

    }
}
