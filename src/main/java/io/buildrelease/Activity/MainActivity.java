/*
 * Hosts the main signed-in screen. A bottom navigation bar swaps five fragments in one container
 * and keeps the action bar title matching the selected tab. The first launch loads Home, tab
 * selection goes through the listener into loadFragment, and a restored state takes its title from
 * the selected menu item. Back either returns to the Home tab or needs a second press within two
 * seconds to exit.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Fragments.HistoryFragment;
import io.buildrelease.Fragments.HomeFragment;
import io.buildrelease.Fragments.MyAccountFragment;
import io.buildrelease.Fragments.MyPlans;
import io.buildrelease.Fragments.SupportFragment;
import io.buildrelease.R;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends AppCompatActivity {

    private ActionBar toolbar;
    BottomNavigationView navigation;
    /**
     * Set by the first back press in doubleBackPress and cleared 2000 ms later, so only a press
     * within that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A tab whose fragment is already showing is not replaced, so reselecting it keeps the current
     * fragment and its state. Returning true marks the item as selected; any other id returns
     * false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    if (!(fragment instanceof HomeFragment)) {
                        toolbar.setTitle("Home");
                        loadFragment(new HomeFragment());
                    }
                    return true;
                case R.id.navigation_support:
                    if (!(fragment instanceof SupportFragment)) {
                        toolbar.setTitle("Support");
                        loadFragment(new SupportFragment());
                    }
                    return true;
                case R.id.navigation_history:
                    if (!(fragment instanceof HistoryFragment)) {
                        toolbar.setTitle("History");
                        loadFragment(new HistoryFragment());
                    }
                    return true;
                case R.id.navigation_plans:
                    if (!(fragment instanceof MyPlans)) {
                        toolbar.setTitle("My Plans");
                        loadFragment(new MyPlans());
                    }
                    return true;
                case R.id.navigation_account:
                    if (!(fragment instanceof MyAccountFragment)) {
                        toolbar.setTitle("Account");
                        loadFragment(new MyAccountFragment());
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = getSupportActionBar();
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A recreated activity keeps the restored tab; its title follows in onRestoreInstanceState.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Home");
            }
        }


    }

    /**
     * The title comes from the restored selected menu item, because onCreate sets the title only
     * on a fresh start.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        toolbar.setTitle(navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());
    }

    /**
     * replace is committed without addToBackStack, so switching tabs never adds back stack
     * entries.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    /**
     * With an empty back stack, Back on any tab other than Home selects Home through the
     * navigation bar, which fires the listener and loads HomeFragment. On Home, or when back stack
     * entries exist, it goes to the double-press check.
     */
    @Override
    public void onBackPressed() {
        Log.d("BackStack", "onBackPressed: " + getSupportFragmentManager().getBackStackEntryCount());
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (fragment instanceof HomeFragment) {
                doubleBackPress();
            } else {
                navigation.setSelectedItemId(R.id.navigation_home);
            }

        } else {
            doubleBackPress();

        }
    }

    /**
     * The first press sets the flag and shows a toast, and a Handler clears the flag after 2000
     * ms. A second press inside that window runs the default back handling and then ends the
     * process with System.exit.
     */
    public void doubleBackPress() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            System.exit(0);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toasty.info(this, "Please click BACK again to exit", Toast.LENGTH_SHORT,true).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


}
