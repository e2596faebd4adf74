package com.torlato.emoji.keyboard.sticker.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerRecyclerViewTest {

    @Test
    public void positionsFollowLayoutAndScrollAndChangesAreReported() {
        BannerRecyclerView banner = new BannerRecyclerView(RuntimeEnvironment.getApplication(), null);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new View(banner.getContext()));
            banner.addView(items.get(i), new ViewGroup.LayoutParams(100, 100));
        }
        banner.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 150, 100);
        assertEquals(0, banner.getFirstPosition());
        assertEquals(2, banner.getLastPosition());

        List<String> events = new ArrayList<>();
        banner.setOnItemScrollChangeListener(new BannerRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {
                events.add("change " + items.indexOf(view) + " at " + position);
            }

            @Override
            public void onScrollStateChanged(int state) {
                events.add("state " + state);
            }
        });
        banner.scrollBy(50, 0);
        banner.scrollBy(60, 0);
        assertEquals(List.of("state 1", "change 0 at 0", "state 0", "state 1", "change 1 at 1", "state 0"), events);
        assertEquals(1, banner.getFirstPosition());
        assertEquals(2, banner.getLastPosition());
    }
}
