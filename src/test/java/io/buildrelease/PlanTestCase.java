package io.buildrelease;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

/** Helpers for the plan screens' lists (renewal, add-ons, base plans, channels). */
public abstract class PlanTestCase extends PortalTestCase {

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void tick(RecyclerView list, int position) {
        ((CheckBox) row(list, position).findViewById(R.id.chkbox)).performClick();
    }

    /** Types into the screen's search box and waits until the list shows the given count. */
    static void search(Activity activity, String query, int count) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }
}
