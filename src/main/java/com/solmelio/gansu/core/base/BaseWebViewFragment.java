/*
 * Fragment base that hosts an X5 web view, wires its page and chrome clients, and bridges between
 * page scripts and the app. The layout is inflated and EventBus is registered in onCreateView. The
 * web view's listeners, clients and two script interfaces are attached in lazyInit, so they are in
 * place only after the page first becomes visible. Link navigation goes through handleUrl, and
 * file-chooser requests open a gallery picker whose result returns through onActivityResult to the
 * waiting upload callback. EventBus events push font-size and user data into the page, and
 * onDestroy unbinds, unregisters and tears the web view down.
 */
package com.solmelio.gansu.core.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solmelio.gansu.common.utils.GlideEngine;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.core.R;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.X5WebView;
import com.solmelio.gansu.dao.model.events.ChangeTextSizeEvent;
import com.solmelio.gansu.dao.model.events.EntryUserIdEvent;
import com.solmelio.gansu.dao.model.others.WebBean;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebViewFragment extends BaseFragment {
    private static final int DEFAULT_REQUEST_CODE = 10000;

    protected View rootView;

    protected X5WebView webView;
    protected WebBridge jsBridge;


    private Unbinder unbinder;
    /**
     * Set on the first finger lift on the web view. Before that, http links load in place;
     * afterwards they open on a new in-app page unless isDirectLoad is set.
     */
    protected boolean hasUserTouched;

    /**
     * 新闻稿重写代码标示，为 true 时 JS 回调 resize 会按内容高度调整 WebView 大小
     */
    private boolean newPaperReset;
    /**
     * 是否直接加载，为 true 时 http 链接在当前 WebView 中打开
     */
    protected boolean isDirectLoad;
    private String homeUrl;

    /**
     * Called from the chrome client with an empty url once progress reaches 99, and also from the
     * page client's onPageFinished, so subclasses may see it more than once per load.
     */
    public abstract void onWebViewPageFinished(WebView view, String url);

    /**
     * Invoked with the current back-history state each time a request-based link override fires;
     * empty by default.
     */
    protected void onBackStateChanged(boolean canGoBack) {
    }


    public abstract void onProgressChanged(int progress);


    /**
     * Pending upload callbacks: the single-Uri form serves the openFileChooser entry points, and
     * the array form serves onShowFileChooser. Each is cleared after it is answered.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackAboveL;

    // web status
    private long pageStartTime = 0;
    /**
     * Lets the progress path fire onWebViewPageFinished once per load; it is reset below 99
     * percent and on each request-based link override.
     */
    private boolean pageLoadDone = false;
    private int pageIndex = 0;
    private int retryCount = 0;
    private int errorCount = 0;

    private int loadCount = 0;

    /**
     * Lets initFontSize push the settings into the page only on its first call.
     */
    private boolean isFontSizeInit = true;

    /**
     * Reads the stored word size (default 2) and the WIFI_SWITCH flag as 1 or 0, then calls the
     * page's initJs with both; e.g. size 3 with the switch on runs initJs(3,1). From API 18 on,
     * the callback then asks the page to report its body height through App.resize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTextSize(ChangeTextSizeEvent event) {
        if (webView == null){
            return;
        }
        int fontSize = SharedPrefUtils.getInt(getContext(), "WORD_SIZE", 2);
        int wifiSwitch = SharedPrefUtils.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadUrl("javascript:initJs(" + fontSize + "," + wifiSwitch + ")");
        } else {
            webView.evaluateJavascript("javascript:initJs(" + fontSize + "," + wifiSwitch + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.debug("fontSize="+ webView.getContentHeight()+"js回调成功---" + value);
                    webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(EntryUserIdEvent event) {
        if (webView == null) {
            return;
        }
        // Builds reloadData('param','userId') from the event; both values go into the script text
        // as they are.
        String script = "javascript:reloadData('" + event.getParam() + "','" + event.getUserId() + "')";
        webView.evaluateJavascript(script, null);
    }

    /**
     * Makes the same initJs call as changeTextSize, but only on the first call and without the
     * resize request. webView must be set before calling.
     */
    public void initFontSize(){
        if (isFontSizeInit) {
            isFontSizeInit = false;
            int fontSize = SharedPrefUtils.getInt(getContext(), "WORD_SIZE", 2);
            int wifiSwitch = SharedPrefUtils.getBoolean(getContext(), "WIFI_SWITCH") ? 1 : 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:initJs(" + fontSize + "," + wifiSwitch + ")");
            } else {
                webView.evaluateJavascript("javascript:initJs(" + fontSize + "," + wifiSwitch + ")", result -> {
                });
            }
        }
    }

    /**
     * Turns load progress into a finish signal and routes file-chooser and full-screen view
     * requests to this fragment.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Skips progress once detached, since subclass callbacks may need the activity.
            if (getActivity() == null) {
                return;
            }
            BaseWebViewFragment.this.onProgressChanged(newProgress);
            // Treats 99 as finished; e.g. progress 60, 99, 100 gives one call at 99, and a later
            // value below 99 rearms it.
            if (newProgress >= 99) {
                if (!pageLoadDone) {
                    pageLoadDone = true;
                    onWebViewPageFinished(view, "");
                }
            } else {
                pageLoadDone = false;
            }
        }

        // The openFileChooser entry points each store the single-Uri callback and open the picker.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadCallback = valueCallback;
            openPictureSelector();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadCallback = valueCallback;
            openPictureSelector();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadCallback = valueCallback;
            openPictureSelector();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                filePathCallback, FileChooserParams fileChooserParams) {
            uploadCallbackAboveL = filePathCallback;
            openPictureSelector();
            // Returning true keeps the callback here; it is answered from onActivityResult.
            return true;
        }

        // Only one custom full-screen view is tracked at a time.
        private IX5WebChromeClient.CustomViewCallback customViewCallback;
        private View customView;

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Hides the view, tells the web view it is gone, then lets the subclass remove it;
            // errors are printed and swallowed.
            if (customView == null)
                return;
            try{
                customView.setVisibility(View.GONE);
                customViewCallback.onCustomViewHidden();
                onCustomViewHidden(customView);
                customView = null;

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // A second show request while one is already up is refused at once by reporting it
            // hidden.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            this.customViewCallback = customViewCallback;
            onCustomViewShown(view);
        }

    };

    /**
     * Hooks for subclasses to place and remove the full-screen view; empty by default.
     */
    protected void onCustomViewShown(View view){

    }

    protected void onCustomViewHidden(View view){

    }

    private WebViewClient webViewClient = new WebViewClientAdapter() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Marks a new load so the progress path can fire onWebViewPageFinished again, and
            // reports the back state before the link is routed.
            pageLoadDone = false;
            onBackStateChanged(view.canGoBack());
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    return handleUrl(view, uri.toString());
                }
            }
            // A request without a URL is left to the web view.
            return false;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String requestUrl) {
            super.onReceivedError(view, errorCode, description, requestUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null){
             return;
            }
           // Asks the page to report its body height through App.resize before subclasses are told
           // the page finished.
           webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
           super.onPageFinished(view, url);
            onWebViewPageFinished(webView, url);
        }
    };

    /**
     * Returns false only when no intent could be built for a non-http link, which lets the web
     * view load it; every other path returns true. A leading newtab: prefix of seven characters is
     * stripped first.
     */
    protected boolean handleUrl(WebView view, String url) {
        if (url.startsWith("newtab:")) {
            url = url.substring(7);
        }
        // Matches any scheme starting with http, so https too. A link followed after the user has
        // touched the page, with isDirectLoad off, opens /main/url with a type 4 WebBean.
        if (url.startsWith("http")) {
            if (!hasUserTouched || isDirectLoad) {
                view.loadUrl(url);
            } else {
                WebBean bean = new WebBean();
                bean.setUrl(url);
                bean.setType(4);
                Bundle bundle = new Bundle();
                bundle.putParcelable("web_bean", bean);
                ListNavigationUtils.navigate("/main/url", bundle);
            }
        } else {
            Intent intent = null;
            // 处理打开外部app的协议
            if (url.startsWith("intent:")) {
                // Parsed intent links get the browsable category and lose any explicit component
                // and selector. A parse failure leaves intent null and falls through to
                // ACTION_VIEW.
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (Exception ex) {
                }
            } else if (url.startsWith("tel:")) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            }
            // Any other scheme, or a failed intent parse, becomes a plain ACTION_VIEW of the URL.
            if (intent == null) {
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intent != null) {
                // A failure to start the activity is caught and printed, and the link still counts
                // as handled.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * Layout for the fragment; returning 0 selects the default web view layout.
     */
    public abstract int getContentView();

    public boolean isNewPaperReset() {
        return newPaperReset;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getContentView() == 0) {
            rootView = inflater.inflate(R.layout.fragment_base_webview, container, false);
        } else {
            rootView = inflater.inflate(getContentView(), container, false);
        }

        unbinder = ButterKnife.bind(this, rootView);

        // Guarded so a second onCreateView on the same instance does not register twice;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pageStartTime = System.currentTimeMillis();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Teardown happens here rather than in onDestroyView, so the web view outlives view recreation
     * until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // Clears every child of the web view's parent, then stops loading and drops the
            // clients before destroy, so no callback reaches this fragment afterwards.
            final ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }

            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view and its timers; onResume resumes both, while the bridge is only paused
        // here.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        if (jsBridge != null) {
            jsBridge.pause();
        }
    }

    public void setNewPaperReset(boolean newPaperReset) {
        this.newPaperReset = newPaperReset;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Consumes back only when there is history and the current page is not about:blank;
        // otherwise returns false so the host handles it.
        if (webView != null && webView.canGoBack()) {
            if (!TextUtils.equals(webView.getUrl(), "about:blank")){
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the web view if none is set, otherwise re-applies its settings, then attaches the
     * touch listener, both script interfaces and the clients. BaseFragment calls it once the page
     * is visible.
     */
    @Override
    protected void lazyInit() {
        homeUrl = "https://portal.example/";
        if (webView == null) {
            webView = new X5WebView(getContext());
        }else {
            webView.initWebViewSettings(webView);
        }

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only finger-up counts as a touch. Returning false leaves the event to the web
                // view for scrolling and clicks.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hasUserTouched = true;
                    setKeyboardVisible(false);
                }
                return false;
            }
        });

        // The bridge object is kept across calls, but both interfaces are added on each call. App
        // is the name page scripts use for resize.
        if (jsBridge == null) {
            jsBridge = new WebBridge(getContext(), webView);
        }
        webView.addJavascriptInterface(jsBridge, WebBridge.NAME);
        webView.addJavascriptInterface(new BaseWebViewFragment.JsBridge(), "App");

        initX5VideoParams();

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * 设置x5 视频参数
     */
    private void initX5VideoParams() {
        // Applies only when the X5 extension is present; the keys are passed to setVideoParams as
        // named, and any error is printed and ignored.
        try {
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();

                data.putBoolean("standardFullScreen", false);

                data.putBoolean("supportLiteWnd", false);

                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理相册选择结果，回传给网页的文件上传回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code, and only while an upload callback is waiting.
        // The first picked file becomes the result, or null if none; the array callback takes
        // priority over the single one.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (uploadCallback == null && uploadCallbackAboveL == null) return;
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            Uri result = selectedMedia.size() == 0 ? null : Uri.fromFile(new File(selectedMedia.get(0).getPath()));
            if (uploadCallbackAboveL != null) {
                handleUploadResult(requestCode, resultCode, selectedMedia);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * 已选择的图片或视频
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 打开相册选择图片或视频
     */
    private void openPictureSelector() {
        // Cleared first because the same list is passed as the preselection below, so each pick
        // starts empty.
        selectedMedia.clear();
        // Single selection of any media type, compressed, with a camera button; the result returns
        // through onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片 长按是否可以拖动 true or false
                .minimumCompressSize(1000)
                .recordVideoSecond(60)// 录制视频秒数 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 回调处理
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleUploadResult(int requestCode, int resultCode, List<LocalMedia> selectionData) {
        // Answers the array callback with a one-element array holding the first file, or null when
        // nothing was picked. It then clears the callback so it is answered only once.
        if (uploadCallbackAboveL == null) {
            return;
        }
        Uri[] result = null;
        if (selectedMedia.size() > 0) {
            result = new Uri[]{selectedMedia.size() == 0 ? null : Uri.fromFile(new File(selectedMedia.get(0).getPath()))};
        }
        uploadCallbackAboveL.onReceiveValue(result);
        uploadCallbackAboveL = null;
    }

    /**
     * Exposed to page scripts as App. Script interface calls arrive off the UI thread, hence the
     * hop to it before touching layout.
     */
    public class JsBridge {
        @JavascriptInterface
        public void resize(final float contentHeight) {
            // Resizing applies only when newPaperReset is set; otherwise the call does nothing.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 新版新闻稿
                    if (newPaperReset) {
                        //Webview大小根据其内容大小适配
                        int webHeight = (int) (contentHeight * getResources().getDisplayMetrics().density);
                        //重置widget下webview大小
                        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                        //使用屏幕宽
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

                        //使用换算后高度与内容高度中的大值
                        if (webHeight > contentHeight) {
                            // Height is the page's CSS height times display density; e.g. 800 at
                            // density 3 gives 2400 px. The larger of that and the raw value is
                            // used, so a density below 1 keeps the raw value. Width is set to the
                            // screen width.
                            layoutParams.height = webHeight;
                        } else {
                            layoutParams.height = (int) contentHeight;
                        }
                        webView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

}
