/*
 * Shows the picture URLs from the "images" extra full screen, one routed PhotoDetailFragment per
 * page. The pager starts at "index", and a "n/total" counter follows the current page. Back closes
 * the screen. Every PhotoClickEvent from EventBus toggles the top bar.
 */
package com.solmelio.gansu.news.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.dao.model.events.PhotoClickEvent;
import com.solmelio.gansu.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Pictures (extra "images", from "index") full screen, one per page; a tap on a picture shows or
 * hides the bar with back and the page number.
 */
@Route(path = ListNavigationUtils.PHOTO_PAGER)
public class PhotoPagerActivity extends BaseActivity {

    /**
     * The bar is kept so that onPhotoClick can flip its visibility.
     */
    private View bar;

    @Override
    protected String getStatusBarColor() {
        return "#000000";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    public boolean isEventBus() {
        // This opts the activity in to EventBus, which onPhotoClick relies on.
        return true;
    }

    @Override
    protected void initData() {
        // The "images" extra must be present, because getCount and the page counter call size() on
        // this list.
        List<String> images = getIntent().getStringArrayListExtra("images");
        bar = findViewById(R.id.photo_bar);
        TextView number = findViewById(R.id.photo_number);
        findViewById(R.id.photo_back).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.photo_pager);
        // FragmentStatePagerAdapter creates each page on demand and can drop fragments for pages
        // far off screen. Each page gets its picture's URL as the "photo_detail_imgsrc" argument.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return (Fragment) ARouter.getInstance().build("/news/PhotoDetailFragment")
                        .withString("photo_detail_imgsrc", images.get(position)).navigation();
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: position 0 of five images shows "1/5".
                number.setText((position + 1) + "/" + images.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // An index outside 0 to size-1 is clamped by ViewPager, but the counter below still shows
        // index+1.
        pager.setCurrentItem(index);
        // The text is set here directly because, when index is 0, the page does not change and
        // onPageSelected never fires.
        number.setText((index + 1) + "/" + images.size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoClick(PhotoClickEvent event) {
        // Each event flips the bar between visible and gone, so two taps bring it back.
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
