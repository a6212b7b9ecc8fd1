package com.youth.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The banner fills its pages through the loader, turns them on its delay and reports taps. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void autoPlayAdvancesAndWrapsAndTapsReportTheImage() {
        List<Object> loaded = new ArrayList<>();
        List<ImageView> pages = new ArrayList<>();
        List<Integer> clicks = new ArrayList<>();
        Banner banner = new Banner(RuntimeEnvironment.getApplication());
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loaded.add(path);
                pages.add(imageView);
            }
        }).setImages(List.of("a.jpg", "b.jpg", "c.jpg")).setDelayTime(3000)
                .setOnBannerListener(clicks::add).start();
        assertEquals(List.of("a.jpg", "b.jpg", "c.jpg"), loaded);

        idle(3000);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        idle(6000);
        assertEquals(0, banner.getViewPager().getCurrentItem());

        banner.stopAutoPlay();
        idle(3000);
        assertEquals(0, banner.getViewPager().getCurrentItem());
        pages.get(2).performClick();
        assertEquals(List.of(2), clicks);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
