package io.buildrelease;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import io.buildrelease.Activity.ChannelListActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.RenewalActivity;

import org.junit.Test;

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
        waitFor(() -> logo.getDrawable() != null);

        ChipGroup chips = channels.findViewById(R.id.filter_chipgroup);
        assertEquals(4, chips.getChildCount());
        assertEquals("Entertainment", ((TextView) chips.getChildAt(2)).getText().toString());
        chips.getChildAt(2).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Drama One", text(grid, 0, R.id.tv_channelname));
        search(channels, "LAUGH", 1);
        assertEquals("Laugh Lane", text(grid, 0, R.id.tv_channelname));
    }
}
