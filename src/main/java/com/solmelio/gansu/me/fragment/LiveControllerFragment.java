/*
 * Drives a live stream pusher that is handed in from outside, from an overlay of controls.
 * setPusher and setCastInfo must be called before any control is used, because the click handlers
 * call the pusher and read the push URL and cast id. Each click goes through onViewClicked to one
 * of four actions: toggle the flash, switch the camera, start/pause/resume the stream, or open a
 * confirm dialog. One dialog stops the push and the other asks the presenter to end the cast, and
 * both close the activity. A five-second CountDownTimer hides the top and bottom bars after they
 * are shown or the push starts, and tapping the surface toggles them.
 */
package com.solmelio.gansu.me.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.CustomDialog;
import com.solmelio.gansu.core.base.BasePresenterFragment;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;
import com.solmelio.gansu.dao.model.response.user.CreateCastResponse;
import com.solmelio.gansu.dao.presenter.subscribe.AliLivePresenter;
import com.solmelio.gansu.dao.wrapper.subscribe.AliLiveWrapper;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.me.R2;

public class LiveControllerFragment extends BasePresenterFragment<AliLivePresenter> implements AliLiveWrapper.View {
    private static final int TICK_INTERVAL_MS = 1000;
    /**
     * 1000 ms × 5 = 5000 ms, so the bars hide five seconds after the timer starts; ticks are not
     * used.
     */
    private static final int AUTO_HIDE_MS = TICK_INTERVAL_MS * 5;
    @BindView(R2.id.view_top)
    RelativeLayout viewTop;
    @BindView(R2.id.view_bottom)
    RelativeLayout viewBottom;
    @BindView(R2.id.iv_start)
    ImageView ivStart;
    @BindView(R2.id.tv_flash)
    TextView tvFlash;
    /**
     * Stays null until setPusher runs; every control handler calls it without checking.
     */
    private AlivcLivePusher pusher = null;
    private String pushUrl;
    /**
     * The requested flash state; it is flipped even when the camera has no flash, so the icon
     * always follows the request.
     */
    private boolean flashOn;
    private CreateCastResponse castInfo;
    private String castId;
    private AlivcLivePushStats pushStatus;
    private CustomDialog stopDialog;
    private CustomDialog finishDialog;


    /**
     * 控制框隐藏的时间: 每秒执行一次
     */
    CountDownTimer controllerTimer = new CountDownTimer(AUTO_HIDE_MS, TICK_INTERVAL_MS) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // The only work the timer does: it hides both bars once the countdown ends.
        @Override
        public void onFinish() {
            showControllerView(false);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_controller;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void setPresenter(AliLiveWrapper.Presenter presenter) {
        // Casts to the concrete presenter, so passing any other Presenter implementation throws
        // ClassCastException.
        this.presenter = (AliLivePresenter) presenter;
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> logic, int type, String msg) {
    }


    /**
     * The annotation uses R2 ids because ButterKnife needs constant ids in a library module, while
     * the body compares against R ids at run time.
     */
    @OnClick({R2.id.iv_close, R2.id.tv_flash,
            R2.id.tv_camera, R2.id.tv_finish, R2.id.iv_start})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.iv_close) {
            showStopDialog();

        } else if (id == R.id.tv_flash) {
            flashOn = !flashOn;
            if (pusher.isCameraSupportFlash()) {
                pusher.setFlash(flashOn);
            }
            // With the flash on it shows the "close" icon, so the icon names what the next tap
            // will do.
            int resId = flashOn ? R.drawable.ic_live_flash_close : R.drawable.ic_live_flash_open;
            tvFlash.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
        } else if (id == R.id.tv_camera) {
            pusher.switchCamera();

        } else if (id == R.id.tv_finish) {
            showFinishDialog();

        } else if (id == R.id.iv_start) {
            togglePush();

        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is not consumed here.
        return false;
    }

    @Override
    public void handleStopCastResult(CommonResponse result) {
        // Any exception from stopPush is swallowed so the activity still finishes.
        try {
            pusher.stopPush();
        } catch (Exception ignore) {
        }
        getActivity().finish();
    }

    public void setCastInfo(CreateCastResponse castInfo) {
        this.castInfo = castInfo;
        // A null response leaves pushUrl and castId as they were; with an empty pushUrl,
        // togglePush only shows an error toast.
        if (castInfo != null) {
            pushUrl = castInfo.getPushUrl();
            castId = castInfo.getId();
        }
    }

    public void setPusher(AlivcLivePusher pusher) {
        this.pusher = pusher;
        // This status is a snapshot, taken again by the start button and the close dialogs.
        pushStatus = this.pusher.getCurrentStatus();
    }

    /**
     * 控制界面显示隐藏
     */
    public void showControllerView(boolean showView) {
        // Both bars always share one visibility; showing them also restarts the auto-hide
        // countdown.
        viewBottom.setVisibility(showView ? View.VISIBLE : View.GONE);
        viewTop.setVisibility(showView ? View.VISIBLE : View.GONE);
        if (showView) {
            controllerTimer.start();
        }
    }

    /**
     * 点击界面切换控制条显示
     */
    public void onClickSurfaceView() {
        // Only the top bar's visibility decides the toggle, e.g. GONE → show both.
        showControllerView(viewTop.getVisibility() == View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from changing views after the fragment is destroyed.
        if (controllerTimer != null) {
            controllerTimer.cancel();
        }
    }

    private void togglePush() {
        // Reads the live status: preview states start the push, pushing states pause it, and
        // PAUSED resumes it. Any other status does nothing. The button shows the pause icon while
        // the stream runs.
        pushStatus = pusher.getCurrentStatus();
        if (pushStatus == AlivcLivePushStats.PREVIEING || pushStatus == AlivcLivePushStats.PREVIEWED) {
            if (pusher != null && !TextUtils.isEmpty(pushUrl)) {
                pusher.startPush(pushUrl);
                ivStart.setImageResource(R.drawable.ic_live_push_pause);
                controllerTimer.start(); //开播时，让部分布局延迟隐藏
            } else {
                ToastUtils.show(R.string.live_create_error);
            }
        } else if (pushStatus == AlivcLivePushStats.PUSHING || pushStatus == AlivcLivePushStats.PUSHED) {
            pusher.pause();
            ivStart.setImageResource(R.drawable.ic_live_push_start);
        } else if (pushStatus == AlivcLivePushStats.PAUSED) {
            ivStart.setImageResource(R.drawable.ic_live_push_pause);
            pusher.resume();
        }
    }

    private void showStopDialog() {
        // Uses the shared close layout with the pause text filled in.
        stopDialog = new CustomDialog.Builder(getContext())
                .setContentView(R.layout.dialog_live_close)
                .setText(R.id.tv_content, getResources().getString(R.string.live_dialog_pause_content))
                .setOnClickListener(R.id.tv_cancel, view -> stopDialog.dismiss()
                )
                .setOnClickListener(R.id.tv_confirm, view -> {
                    stopDialog.dismiss();
                    // The stream is stopped only if the pusher is pushing now. The activity closes
                    // either way.
                    pushStatus = pusher.getCurrentStatus();
                    if (pushStatus == AlivcLivePushStats.PUSHED || pushStatus == AlivcLivePushStats.PUSHING) {
                        pusher.stopPush();
                    }
                    getActivity().finish();
                }).create();
        stopDialog.show();
    }

    private void showFinishDialog() {
        // Same layout as the stop dialog, but its text is not set, so the layout's own text is
        // shown.
        finishDialog = new CustomDialog.Builder(getContext())
                .setContentView(R.layout.dialog_live_close)
                .setOnClickListener(R.id.tv_cancel, view -> finishDialog.dismiss()
                )
                .setOnClickListener(R.id.tv_confirm, view -> {
                    finishDialog.dismiss();
                    pushStatus = pusher.getCurrentStatus();
                    FinishCastParams finishParams = new FinishCastParams();
                    finishParams.setId(castId);
                    // The stop request is sent and the activity finishes right away, without
                    // waiting for handleStopCastResult.
                    if (presenter != null) {
                        presenter.stopCast(finishParams);
                    }
                    getActivity().finish();
                }).create();
        finishDialog.show();
    }

}
