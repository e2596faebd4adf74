/*
 * Lays out a horizontal BannerRecyclerView 150 px wide over three items of 100 px. It checks that
 * getFirstPosition and getLastPosition follow two smooth scrolls. It also checks that the listener
 * reports each settling and idle state and one position change per scroll.
 */
package com.torlato.emoji.keyboard.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerRecyclerViewTest {

    @Test
    public void positionsFollowLayoutAndScrollAndChangesAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerRecyclerView banner = new BannerRecyclerView(activity, null);
        banner.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        banner.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(150, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Before any scroll, item 0 spans 0 to 100 and item 1 spans 100 to 200, cut off at 150, so
        // the range is 0 to 1.
        assertEquals(0, banner.getFirstPosition());
        assertEquals(1, banner.getLastPosition());

        List<String> events = new ArrayList<>();
        banner.setOnItemScrollChangeListener(new BannerRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {
                events.add("change at " + position);
            }

            @Override
            public void onScrollStateChanged(int state) {
                events.add("state " + state);
            }
        });
        // After 50 px, item 0 spans -50 to 50 and item 1 spans 50 to 150, so the first position
        // stays 0. After 60 px more, item 0 ends at -10 and is gone, item 1 spans -10 to 90 and
        // item 2 spans 90 to 190, giving positions 1 to 2.
        banner.smoothScrollBy(50, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.smoothScrollBy(60, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // States 2 and 0 are RecyclerView's settling and idle states. Each change falls between
        // the two and reports the first position after that scroll.
        assertEquals(List.of("state 2", "change at 0", "state 0", "state 2", "change at 1", "state 0"), events);
        assertEquals(1, banner.getFirstPosition());
        assertEquals(2, banner.getLastPosition());
    }
}
