/*
 * Shows one photo, whose URL comes from the fragment arguments, in a zoomable PhotoView with a
 * progress bar over it while it loads. onCreateView inflates and binds the views, reads the URL
 * and starts the Glide load at once, so the URL must already be in the arguments when the view is
 * created. Each resume makes sure both PhotoView tap listeners are set, and each listener posts
 * the same PhotoClickEvent on the default EventBus for subscribers elsewhere to handle.
 */
package com.solmelio.gansu.news.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solmelio.gansu.common.utils.NetworkUtils;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.core.base.BaseFragment;
import com.solmelio.gansu.dao.model.events.PhotoClickEvent;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/news/PhotoDetailFragment")
public class PhotoDetailFragment extends BaseFragment {

    @BindView(R2.id.pv_photo_detail)
    PhotoView photoView;
    @BindView(R2.id.pb_progress)
    ProgressBar progressBar;

    /**
     * Read from the "photo_detail_imgsrc" argument in onCreateView; it stays null when the
     * fragment has no arguments.
     */
    private String photoUrl;

    /**
     * Returning false leaves the back press unconsumed, so handling falls to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Shows the progress bar before the request; the load hides it when it ends, loaded or failed.
     */
    private void loadImage() {
        ARouter.getInstance().inject(this);
        progressBar.setVisibility(View.VISIBLE);

        // With the Wi-Fi switch on and no Wi-Fi connection, images come only from the cache
        boolean cacheOnly = SharedPrefUtils.getBoolean(getContext(), "WIFI_SWITCH") && !NetworkUtils.isWifi(getContext());

        // The request is tied to this fragment's context. When cacheOnly is true, a photo missing
        // from the cache fails instead of downloading, and the failure still hides the progress
        // bar through onLoadFailed.
        Glide.with(this.getContext())
                .load(photoUrl)
                .apply(new RequestOptions().onlyRetrieveFromCache(cacheOnly))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on and set the drawable into photoView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide's own failure handling in place; this
                        // listener only hides the bar.
                        return false;
                    }
                })
                .into(photoView);
    }

    private void setupTapListeners() {
        // Each listener is set only when none is present, so later resumes do not replace
        // listeners that are already there.
        if (photoView.getOnPhotoTapListener() == null) {
            photoView.setOnPhotoTapListener((view, x, y) -> EventBus.getDefault().post(new PhotoClickEvent()));
        }
        if (photoView.getOnViewTapListener() == null){
            photoView.setOnViewTapListener(((view, x, y) -> EventBus.getDefault().post(new PhotoClickEvent())));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain pv_photo_detail and pb_progress for the ButterKnife
        // bindings below.
        View view = inflater.inflate(R.layout.fragment_news_photo_detail, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            photoUrl = getArguments().getString("photo_detail_imgsrc");
        }
        // Runs only after the bind and the argument read, because loadImage uses progressBar,
        // photoView and photoUrl.
        loadImage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The null checks in setupTapListeners make repeated calls harmless.
        setupTapListeners();
    }
}
