/*
 * Tests the channel grid of one bouquet, reached either from the renewal list or started directly
 * with a bouquet id. The grid shows the bouquet's channels in two columns, with genre chips that
 * filter them and a search box. The second test adds a genre with only a name and a channel with
 * no genre, and checks that such data can still be filtered.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.buildrelease.Activity.ChannelListActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.RenewalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChannelListTest extends PlanTestCase {

    @Test
    public void channelsOfABouquet() {
        MainActivity main = logIn();
        click(main, R.id.ll_renew);
        RenewalActivity renew = next(main, RenewalActivity.class);
        clickRow(list(renew, 5), 0, R.id.iv_view);
        ChannelListActivity channels = next(renew, ChannelListActivity.class);
        RecyclerView grid = list(channels, 6);
        assertEquals("Family Value Pack", ((TextView) channels.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("City News 24", text(grid, 0, R.id.tv_channelname));
        ImageView logo = row(grid, 0).findViewById(R.id.iv_logo);
        // The logo may arrive after the row is bound, so its drawable is polled until set.
        waitFor(() -> logo.getDrawable() != null);

        ChipGroup chips = channels.findViewById(R.id.filter_chipgroup);
        assertEquals(4, chips.getChildCount());
        assertEquals("Entertainment", ((TextView) chips.getChildAt(2)).getText().toString());
        // The Entertainment chip cuts the six channels down to three.
        chips.getChildAt(2).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Drama One", text(grid, 0, R.id.tv_channelname));
        // Upper-case input still finds Laugh Lane, so the search ignores case.
        search(channels, "LAUGH", 1);
        assertEquals("Laugh Lane", text(grid, 0, R.id.tv_channelname));
    }

    @Test
    public void aGenreWithoutAnIdCanBePicked() {
        JsonObject st = portal.state();
        JsonParser json = new JsonParser();
        // A genre with only a name, and a channel 13 with no genre; putting 13 into the first
        // bouquet raises its channel count from 6 to 7.
        st.getAsJsonArray("genres").add(json.parse("{\"genre_name\": \"Local\"}"));
        st.getAsJsonArray("channels").add(json.parse("{\"id\": 13, \"name\": \"Town Info\"}"));
        st.getAsJsonArray("bouquets").get(0).getAsJsonObject().getAsJsonArray("channels").add(13);
        MainActivity main = logIn();
        ChannelListActivity channels = Robolectric.buildActivity(ChannelListActivity.class,
                new Intent(main, ChannelListActivity.class).putExtra("id", "1")).setup().get();
        RecyclerView grid = list(channels, 7);
        ChipGroup chips = channels.findViewById(R.id.filter_chipgroup);
        // The new genre's chip follows the four existing ones, at index 4.
        assertEquals("Local", ((TextView) chips.getChildAt(4)).getText().toString());
        chips.getChildAt(4).performClick();
        // Going back to the first chip after the nameless-id genre must bring all 7 channels back.
        chips.getChildAt(0).performClick();
        assertEquals(7, grid.getAdapter().getItemCount());
    }
}
