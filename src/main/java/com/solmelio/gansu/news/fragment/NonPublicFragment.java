/*
 * Tells the user that an article or media item is not public in this app, and shows another site's
 * app name and a QR code for its download link. initViews injects otherSite and type, moves the
 * action bar below the status bar, shows the loading layout and requests the site info from
 * OtherSitePersenter. handleOtherSiteInfo then loads the site logo with Glide and draws it into a
 * QR code built from the download URL. logoBitmap holds that code until onDestroyView recycles it,
 * and a long press on it opens the download URL.
 */
package com.solmelio.gansu.news.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;
import com.solmelio.gansu.common.utils.ImageUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.EmptyLayout;
import com.solmelio.gansu.core.base.BasePresenterFragment;
import com.solmelio.gansu.dao.model.params.news.OtherSiteParams;
import com.solmelio.gansu.dao.model.response.news.OtherSiteResult;
import com.solmelio.gansu.dao.presenter.news.OtherSitePersenter;
import com.solmelio.gansu.dao.wrapper.news.OtherSiteWrapper;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;

@Route(path = "/news/NonPublicFragment")
public class NonPublicFragment extends BasePresenterFragment<OtherSitePersenter> implements OtherSiteWrapper.View {

    /**
     * Compared only with type in initViews; any other value, TYPE_MEDIA included, gets the media
     * text.
     */
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_MEDIA = 2;

    @BindView(R2.id.base_layout)
    FrameLayout base_layout;
    @BindView(R2.id.fl_action_bar)
    FrameLayout flActionBar;
    @BindView(R2.id.left_btn)
    ImageButton left_btn;
    @BindView(R2.id.empty_view)
    EmptyLayout empty_view;

    @BindView(R2.id.iv_close)
    ImageView ic_other_close;
    @BindView(R2.id.other_app_logo)
    ImageView other_app_logo;

    @BindView(R2.id.other_app_name)
    TextView other_app_name;
    @BindView(R2.id.tv_content)
    TextView tvContent;

    @Autowired
    public String otherSite;
    @Autowired
    public int type;

    /**
     * Owned by this fragment: assigned from createQrCode and recycled in onDestroyView.
     */
    private Bitmap logoBitmap;
    /**
     * Stays null until a non-null result arrives; the long-press handler checks for that.
     */
    private OtherSiteResult siteResult;

    @Override
    public <T extends BaseLogic> void handleError(Class<T> clz, int code, String msg) {
        // Any request failure shows EmptyLayout.NETWORK_ERROR.
        empty_view.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void handleOtherSiteInfo(OtherSiteResult result) {
        if (result != null) {
            this.siteResult = result;
            base_layout.setVisibility(View.VISIBLE);
            empty_view.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The logo is loaded as a Bitmap so it can be drawn into the QR code for the download
            // URL.
            Glide.with(getContext()).asBitmap().load(result.getLogo()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    logoBitmap = ImageUtils.createQrCode(getContext(), result.getDownloadUrl(), resource);
                    // When createQrCode returns null, the logo view is left unchanged.
                    if (null != logoBitmap) {
                        other_app_logo.setImageBitmap(logoBitmap);
                    }
                }
            });
            other_app_name.setText(result.getName());
        } else {
            // A null result shows EmptyLayout.NODATA.
            empty_view.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != logoBitmap) {
            // recycle frees the pixel memory, and clearing the field stops a second onDestroyView
            // from recycling it again.
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
        // The top margin is set to the status bar height so the action bar sits below it; the cast
        // requires the bar's layout params to be FrameLayout ones.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flActionBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        flActionBar.setLayoutParams(layoutParams);
        // EmptyLayout.NETWORK_LOADING is shown while the site request is pending.
        empty_view.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Created here only when setPresenter has not already supplied one.
        if (presenter == null) {
            presenter = new OtherSitePersenter(getContext(), NonPublicFragment.this);
        }
        OtherSiteParams otherSiteParams = new OtherSiteParams();
        otherSiteParams.setOtherSite(otherSite);
        presenter.requestOtherSiteInfo(otherSiteParams);

        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        ic_other_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        other_app_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no result yet or an empty download URL, the long press is not consumed and
                // returns false.
                if (null != siteResult && !TextUtils.isEmpty(siteResult.getDownloadUrl())) {
                    Uri uri = Uri.parse(siteResult.getDownloadUrl());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // The download URL goes to whichever app handles ACTION_VIEW for it.
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        if (type == TYPE_ARTICLE) {
            tvContent.setText(R.string.string_non_public_article);
        } else {
            tvContent.setText(R.string.string_non_public_media);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_non_public;
    }

    /**
     * Returning false leaves back unhandled by this fragment.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(OtherSiteWrapper.Presenter presenter) {
        this.presenter = (OtherSitePersenter) presenter;
    }
}
