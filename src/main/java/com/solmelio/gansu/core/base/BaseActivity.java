/*
 * Gives every screen a shared setup and teardown: window and status-bar styling, layout inflation,
 * view binding, optional EventBus registration, a reflectively built presenter, page statistics,
 * and a floating window shown while the screen is resumed. Subclasses supply the layout,
 * status-bar colour and initData, and adjust behaviour by overriding boolean hooks such as
 * isFullScreen, isEventBus, isFloatEnabled, isDetail and isBackPressed. onCreate runs these steps
 * in a fixed order ending with initData, and onDestroy undoes them. onResume posts the floating
 * window and onPause cancels it. The class also turns runtime permission checks into onGranted and
 * onDenied callbacks, and offers fragment replacement or show/hide switching.
 */
package com.solmelio.gansu.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmelio.gansu.common.R;
import com.solmelio.gansu.common.base.BaseApplication;
import com.solmelio.gansu.common.base.FinishHelper;
import com.solmelio.gansu.common.utils.ActivityCleaner;
import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.core.utils.ReflectUtils;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.core.widget.floatView.FloatWindowManager;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base UI interface class
 */
public abstract class BaseActivity<T extends ActivityPresenter> extends AppCompatActivity
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having reached
     * the bind step.
     */
    private Unbinder unbinder;
    protected Activity activity;
    protected Context context;
    /**
     * The last fragment passed to replaceFragment or switchFragment. switchFragment hides it
     * before showing the next one.
     */
    private Fragment currentFragment;

    protected int pageNum = 1;
    protected int pageSize = 10;

    /**
     * Created by startPresenter. It stays null when no constructor is found or construction fails,
     * and onDestroy checks for that.
     */
    protected T presenter;
    /**
     * Root of the inflated layout. It also posts and cancels the delayed floating-window show.
     */
    private View rootView;
    private FloatWindowManager floatWindowManager;

    /**
     * 重写这个方法来设置 SystemBar 大全屏的状态还是小全屏的状态
     *
     * @return true 大全屏 false 小全屏
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 重写这个方法来设置 SystemBar 状态的颜色
     *
     * @return 状态栏的颜色值
     */
    protected abstract String getStatusBarColor();

    /**
     * 返回页面布局资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can change the window style before any content
        // exists.
        setWindowStyle();

        super.onCreate(savedInstanceState);

        Log.d("TAG", this.getClass().getSimpleName());
        context = this;
        activity = this;
        // Registered with the application here and removed again in onDestroy.
        BaseApplication.instance().addActivity(this);

        // requestWindowFeature must come before the setContentView call further down, or Android
        // throws AndroidRuntimeException.
        if (isFullScreen()) {
            //全屏时取消标题栏和状态栏
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //适配 5.0以上的状态栏颜色
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // is not translucent, which these two flag changes ensure.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getStatusBarColor is called twice; an empty or null value falls back to white.
                if (TextUtils.isEmpty(getStatusBarColor())) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                } else {
                    getWindow().setStatusBarColor(ColorUtils.parseColor(getStatusBarColor()));
                }
                // On a light bar colour, the status-bar icons switch to dark so they stay visible.
                // This call replaces every other system UI visibility flag on the decor view.
                if (ColorUtils.isLightColor(getWindow().getStatusBarColor())) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        // 去掉标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        floatWindowManager = new FloatWindowManager();

        setContentView(rootView);

        // The isRegistered guard prevents a double registration. A subclass returning true needs
        // at least one @Subscribe method, or EventBus.register throws.
        if (isEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        //绑定 黄油刀
        unbinder = ButterKnife.bind(this);

        // Views are bound before the presenter is built and before initData runs, so both can use
        // them. initData can also rely on the presenter being created.
        startPresenter();

        // 初始化
        initData();

        if (!isDetail()) {
            //统计页面
            StatisticsHelper.onPageStart(this.getClass().getSimpleName());
        }

    }

    /**
     * 是否在本页显示悬浮窗
     *
     * @return true 显示
     */
    protected boolean isFloatEnabled() {
        return true;
    }

    /**
     * 监听当前页和其他页回调栈 等事件
     *
     * @return true 监听
     */
    public boolean isBackPressed() {
        return true;
    }

    /**
     * 是否为详情页，详情页不做页面统计
     *
     * @return true 详情页
     */
    public boolean isDetail() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // FinishHelper gets the first chance; if it reports the press as handled, nothing else
        // runs. Otherwise, isBackPressed returning false swallows the press.
        if (!FinishHelper.handleBackPressed(this)) {
            if (!isBackPressed()) {
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * 是否监听 EventBus
     *
     * @return true 监听
     */
    public boolean isEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown roughly mirrors onCreate: EventBus, floating window, view binding, the app's
        // activity list, and last the presenter.
        super.onDestroy();
        if (isEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        releaseFloat();
        unbinder.unbind();
        ActivityCleaner.clean();
        BaseApplication.instance().removeActivity(this);
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * 子类可重写，在 onCreate 之前设置窗口样式
     */
    public void setWindowStyle() {
    }

    /**
     * 设置MIUI状态栏深色字体模式
     */
    private static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }


    @Keep
    private void startPresenter() {
        try {
            // The returned constructor is invoked with (context, this). A null result is logged,
            // and any exception is printed; both leave presenter null.
            Constructor constructor = ReflectUtils.reflectConstructor(this.getClass());
            if (constructor == null) {
                Logger.logError("BaseActivity reflect constructor error");
                return;
            }
            presenter = (T) constructor.newInstance(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearPending() {

    }

    /**
     * 6.0权限验证
     */
    public boolean hasPermission(String... perms) {
        // A null or empty array returns false. Checks use the application context, and a single
        // denied permission is enough to return false.
        if (perms == null || perms.length <= 0) {
            return false;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(
                    AppContextProvider.getContext(), perm)
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 6.0需要手动获取的权限，调用本方法会自动获取权限
     *
     * @param permissions 需要获取的权限
     */
    public void checkPermission(String... permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        checkPermission(permissionList);
    }

    public void checkPermission(List<String> permissions) {
        if (null == permissions || permissions.isEmpty()) {
            return;
        }

        // Runtime permissions only exist from Android 6.0 (API 23), so older versions report
        // onGranted at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // SDK23以前的版本都按照有权限处理
            onGranted();
            return;
        }
        List<String> needPermissions = new ArrayList<>();
        //先判断有没有权限 ，没有就在这里进行权限的申请
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. Example: for [A, B] with A already
            // granted, only B is requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }
        if (needPermissions.size() > 0) {
            // The answer arrives in onRequestPermissionsResult, which treats every request code
            // alike.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //这个触发下面onRequestPermissionsResult这个回调
                requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), 1001);
            }
        } else {
            // 拥有权限
            onGranted();
        }
    }

    public void onGranted() {
    }

    public void onDenied(List<String> deniedPermissionList) {
    }

    /**
     * 6.0权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, calls neither onGranted nor
        // onDenied.
        if (grantResults.length > 0) {
            List<String> deniedPermissionList = new ArrayList<>();
            // Example: permissions {A, B} with results {GRANTED, DENIED} call onDenied with [B].
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // 申请失败
                    deniedPermissionList.add(permission);
                }
            }
            if (deniedPermissionList.isEmpty()) {
                // 全部申请成功
                onGranted();
            } else {
                // 有一些申请失败
                onDenied(deniedPermissionList);
            }
        }
    }

    protected void replaceFragment(int rid, Fragment fragment) {
        try {
            // Does nothing for a null fragment or a finishing activity. Failures such as
            // committing after state is saved are caught and logged.
            if (null == fragment || isFinishing()) {
                return;
            }
            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //替换掉原来的fragment
            transaction.replace(rid, fragment);

            transaction.commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    protected void switchFragment(int rid, Fragment fragment) {
        try {
            if (null == fragment || isFinishing()) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment already added is shown again with its state kept, and a new one is added
            // to container rid. The previous fragment is only hidden, so it stays in the manager.
            if (fragment.isAdded()) {
                if (currentFragment != null) {

                    transaction.hide(currentFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(rid, fragment);
                } else {
                    transaction.add(rid, fragment);
                }
            }
            currentFragment = fragment;
            transaction.commit();
        } catch (Exception e){
            Logger.logException(e);
        }

    }

    protected void toggleSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            // With no focused view, the keyboard is forced visible through toggleSoftInput. Hiding
            // needs a focused view's window token and does nothing without one.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending show, dismisses the floating window and lets the screen turn off
        // again. When isFloatEnabled is false, none of this runs on pause.
        if (isFloatEnabled()) {
            clearKeepScreenOn();
            releaseFloat();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFloatWindowDelay();
    }

    public void showFloatWindowDelay() {
        if (rootView != null && isFloatEnabled()) {
            // Posted on rootView, so the show runs on the main thread 100 ms after resume.
            // releaseFloat removes it if the screen pauses first.
            rootView.postDelayed(showFloatRunnable, 100);
        }
    }

    /**
     * Kept in one final field so removeCallbacks can match the exact instance that was posted.
     */
    private final Runnable showFloatRunnable = () -> showFloatWindow();

    protected void showFloatWindow() {
        floatWindowManager.show(this);
        keepScreenOnIfNeeded();
    }

    protected void releaseFloat() {
        // Also called from onDestroy regardless of isFloatEnabled. The null checks cover a call
        // made before onCreate finished.
        if (rootView != null) {
            rootView.removeCallbacks(showFloatRunnable);
        }
        if (floatWindowManager != null) {
            floatWindowManager.dismiss();
        }
    }

    private void keepScreenOnIfNeeded() {
        // The screen is kept on only when show actually produced a float view.
        if (floatWindowManager.getFloatView() == null) {
            return;
        }
        keepScreenOn();
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
