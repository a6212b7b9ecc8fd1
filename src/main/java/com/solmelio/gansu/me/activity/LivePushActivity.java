/*
 * Creates an AlivcLivePusher with a default config and starts its camera preview on the
 * SurfaceView. It then hands the same pusher and the cast info to a LiveControllerFragment placed
 * over the preview, built together with an AliLivePresenter. The pusher is owned by the activity
 * and destroyed with it.
 */
package com.solmelio.gansu.me.activity;

import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.dao.presenter.subscribe.AliLivePresenter;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.fragment.LiveControllerFragment;

/**
 * Pushes the user's live cast (extra "cast_info"): the camera preview with the controls over it;
 * a tap on the preview shows or hides the controls.
 */
@Route(path = "/reporter/LivePushActivity")
public class LivePushActivity extends BaseActivity {

    /**
     * Package-private, and shared with the controller, which receives it through setPusher.
     */
    AlivcLivePusher pusher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    @Override
    protected void initData() {
        SurfaceView preview = findViewById(R.id.sv_preview);
        pusher = new AlivcLivePusher();
        pusher.init(this, new AlivcLivePushConfig());
        pusher.startPreview(preview);
        LiveControllerFragment controller = new LiveControllerFragment();
        controller.setPusher(pusher);
        // The cast info is read from the "cast_info" Parcelable extra and is null if the caller
        // left it out.
        controller.setCastInfo(getIntent().getParcelableExtra("cast_info"));
        new AliLivePresenter(this, controller);
        replaceFragment(R.id.fl_controller, controller);
        preview.setOnClickListener(view -> controller.onClickSurfaceView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pusher.destroy();
    }
}
