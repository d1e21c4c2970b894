/*
 * Checks plan logic that needs no portal. The first test covers how
 * RechargePeriodActivity.getPostData builds a form body. The second covers the search filters of
 * four list adapters, and the third checks that a row rebound to a base box type shows no name.
 * ITEMS is one JSON list that Gson turns into each adapter's own row type, so every adapter is
 * filtered over the same four names.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.buildrelease.Activity.RechargePeriodActivity;
import io.buildrelease.Adapters.AddonAdapter;
import io.buildrelease.Adapters.AddonListAdapter;
import io.buildrelease.Adapters.ChangeBasePlanListAdapter;
import io.buildrelease.Adapters.ChannelListAdapter;
import io.buildrelease.model.AddonResponse;
import io.buildrelease.model.ChannelListData;
import io.buildrelease.model.NewBasePlain;
import io.buildrelease.model.RenewPlanReponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest {
    /**
     * The names are picked so that "PLUS" matches only News Plus, while "u" matches Kids Fun,
     * Movies Premium and News Plus but not Sports Extra.
     */
    static final String ITEMS = "[{\"id\": 3, \"name\": \"Sports Extra\", \"boxtype_lbl\": \"SD\", \"type_lbl\": \"Add-on\"},"
            + " {\"id\": 4, \"name\": \"Kids Fun\", \"boxtype_lbl\": \"SD\", \"type_lbl\": \"Add-on\"},"
            + " {\"id\": 5, \"name\": \"Movies Premium\", \"boxtype_lbl\": \"HD\", \"type_lbl\": \"Add-on\"},"
            + " {\"id\": 6, \"name\": \"News Plus\", \"boxtype_lbl\": \"SD\", \"type_lbl\": \"Add-on\"}]";

    /**
     * Each call parses again and copies into an ArrayList, giving every adapter its own growable
     * list instead of a fixed-size array view.
     */
    static <T> List<T> items(Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(ITEMS, type)));
    }

    @Test
    public void postDataEncodesEveryValueAndRepeatsTheBouquetKey() {
        RechargePeriodActivity period = new RechargePeriodActivity();
        // Values are URL-encoded, so a space becomes +, & becomes %26, = becomes %3D and / becomes
        // %2F. Keys stay raw, and bouque_ids[] repeats once per id in list order.
        assertEquals("account_ids=7+001&rperiod_id=3&remark=a%26b%3Dc&type=addon&bouque_ids[]=1%2F2&bouque_ids[]=9",
                period.getPostData("7 001", "addon", "3", "a&b=c", Arrays.asList("1/2", "9")));
        // An empty id list adds no bouque_ids[] key at all.
        assertEquals("account_ids=7001&rperiod_id=1&remark=remark&type=renewal",
                period.getPostData("7001", "renewal", "1", "remark", Collections.emptyList()));
    }

    @Test
    public void searchMatchesNamePartsAgainstTheWholeList() throws Exception {
        // performFiltering is protected in Filter, so reflection is the only way for the test to
        // run the worker step by itself on its own thread.
        Method worker = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        worker.setAccessible(true);
        Context context = RuntimeEnvironment.getApplication();
        List<Filterable> adapters = Arrays.asList(
                new AddonAdapter(context, items(RenewPlanReponse.Datum[].class), list -> { }),
                new AddonListAdapter(context, items(AddonResponse.Datum[].class), list -> { }),
                new ChangeBasePlanListAdapter(context, items(NewBasePlain.Datum[].class)),
                new ChannelListAdapter(context, items(ChannelListData.ChannelList[].class)));
        for (Filterable adapter : adapters) {
            // narrowing, widening again, no match, and an empty query restoring all
            String[] queries = {"PLUS", "u", "zzz", ""};
            // "PLUS" leaves 1 row, proving the match ignores case. "u" then gives 3, more than the
            // 1 left before, so each query filters the full list rather than the previous result.
            int[] counts = {1, 3, 0, 4};
            for (int i = 0; i < queries.length; i++) {
                int before = ((RecyclerView.Adapter<?>) adapter).getItemCount();
                Filter filter = adapter.getFilter();
                // The part that runs on the filter's worker thread leaves the rows the list reads
                // alone; they change when the result is published on the main thread.
                worker.invoke(filter, queries[i]);
                assertEquals(before, ((RecyclerView.Adapter<?>) adapter).getItemCount());
                // filter() runs the work on a background thread and publishes on the main looper,
                // which waitFor idles until the expected count shows.
                filter.filter(queries[i]);
                int count = counts[i];
                // The count is copied into a local that never changes, so the lambda can capture
                // it.
                PortalTestCase.waitFor(() -> ((RecyclerView.Adapter<?>) adapter).getItemCount() == count);
            }
        }
    }

    @Test
    public void aRecycledRowShowsNoNameForABaseBoxType() {
        Context context = RuntimeEnvironment.getApplication();
        // The second item's box type is Base, the case in which the name must be blank.
        String items = "[{\"id\": 3, \"name\": \"Sports Extra\", \"boxtype_lbl\": \"SD\"}, {\"id\": 8, \"name\": \"Value Base\", \"boxtype_lbl\": \"Base\"}]";
        List<RecyclerView.Adapter> adapters = Arrays.asList(
                new AddonAdapter(context, Arrays.asList(new Gson().fromJson(items, RenewPlanReponse.Datum[].class)), list -> { }),
                new AddonListAdapter(context, Arrays.asList(new Gson().fromJson(items, AddonResponse.Datum[].class)), list -> { }));
        for (RecyclerView.Adapter adapter : adapters) {
            // A FrameLayout serves only as a parent to inflate the row into; view type 0 is used
            // for both adapters.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("Sports Extra", ((TextView) row.itemView.findViewById(R.id.tv_addon_name)).getText().toString());
            // The same holder is rebound, so the first bind's "Sports Extra" would remain unless
            // binding a Base row clears the text.
            adapter.bindViewHolder(row, 1);
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_addon_name)).getText().toString());
        }
    }
}
