/*
 * Wraps the app's configuration, channel, site, points and statistics HTTP calls. Each method
 * builds a fresh RequestBuilder on the httpConfig inherited from BaseDao, sends the parameter
 * object's map and returns the reply mapped to a response class. Version-update and splash data
 * are instead fetched raw with GET and turned into objects by ResponseParser. Both channel-list
 * methods choose between a configapi path and a JSON path supplied by the params. downloadFiles
 * derives one target path per URL and hands each to downloadFile, stopping at the first failure.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.Header;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.util.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

/**
 * 配置相关网络请求
 */
public class ConfigDao extends BaseDao {


    /**
     * Context and config go to BaseDao, which supplies the httpConfig field that every request
     * below is built on.
     */
    public ConfigDao(Context context, HttpConfig config) {
        super(context, config);
    }

    //获取app更新信息
    public VersionUpdateResult getVersionUpdate(VersionUpdateParams param) {
        // The URL comes from the params rather than a fixed path, and the raw GET response goes to
        // ResponseParser instead of being mapped to a class by execute.
        RequestBuilder requestBuilder = new RequestBuilder(param.getJsonUrl(), httpConfig);
        return ResponseParser.parseVersionUpdate(requestBuilder.executeRaw("", HttpMethod.GET));
    }

    public ChannelListResult getChannelList(ChannelListParams param) {
        // Two sources: with no JSON path set, the list comes from the config API by POST with the
        // params' map; otherwise the JSON at that path is fetched by GET with no params.
        if(TextUtils.isEmpty(param.getJsonPath())) {
            RequestBuilder requestBuilder = new RequestBuilder("configapi/api/config/channel/getChannelList", httpConfig);
            return requestBuilder.execute(ChannelListResult.class, HttpMethod.POST, param.getMap());
        } else {
            RequestBuilder requestBuilder = new RequestBuilder(param.getJsonPath(), httpConfig);
            ChannelListResult result = requestBuilder.execute(ChannelListResult.class, HttpMethod.GET, null);
            // Success here depends on the id alone: a result with an empty or null id is marked
            // failed, and any other result is marked successful.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    public AppConfigBean getAppConfig() {
        RequestBuilder requestBuilder = new RequestBuilder("configapi/api/config/appTpl/getClienttplData", httpConfig);
        // Sends only the common params, by POST.
        return requestBuilder.execute(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    public SplashADResult getSplashAd(RequestSplashADParam param) {
        // Fetched the same way as getVersionUpdate: a raw GET on the params' URL, parsed by
        // ResponseParser.
        RequestBuilder requestBuilder = new RequestBuilder(param.getJsonUrl(), httpConfig);
        return ResponseParser.parseSplashAd(requestBuilder.executeRaw("", HttpMethod.GET));
    }

    public boolean downloadFile(String fileDir, String fileUrl, final ProgressInterceptor.ProgressResponseBody.ProgressListener progressCallback) {
        // A null target or URL returns false before any file or network work.
        if(fileDir == null || fileUrl == null) return false;
        try {
            // Although it is called fileDir, this is the full target file path: downloadFiles
            // passes the directory joined with the file name.
            File file = new File(fileDir);
            if(file.exists()) {
                // An existing file counts as already downloaded; the listener still gets a
                // finished 100 of 100 report, so callers waiting for completion are notified.
                if (progressCallback != null) {
                    progressCallback.onProgress(100L, 100L, true);
                }
                return true;
            }
            if(fileUrl.endsWith("/")) {
                fileUrl = fileUrl.substring(0, fileUrl.length() - 1);
            }
            RequestBuilder requestBuilder = new RequestBuilder(fileUrl, this.httpConfig);
            // The target file and the progress listener travel to the download as headers named
            // "file" and "callback"; a null listener is passed on as well.
            Header fileHeader = requestBuilder.createHeader("file", file);
            Header callbackHeader = requestBuilder.createHeader("callback", progressCallback);
            // Only a result code of 0 counts as success; any other code returns false, and an
            // exception is logged and also gives false.
            int downloadResult = requestBuilder.executeDownload("", HttpMethod.DOWNLOAD, fileHeader, callbackHeader);
            if (downloadResult == 0) return true;
            return false;
        } catch (Exception e) {
            Logger.error("ConfigDao " + e.getMessage());
        }
        return false;
    }

    /**
     * 下载多个文件，fileUrls中最后会根据"/"来确定文件名
     */
    public boolean downloadFiles(String fileDir, List<String> fileUrls, final ProgressInterceptor.ProgressResponseBody.ProgressListener progressCallback) {
        // A null or empty list returns false, so an empty batch counts as a failure.
        if(fileUrls == null || fileUrls.isEmpty()) return false;
        boolean result = false;
        for(String url : fileUrls) {
            String fileName = url.substring(url.lastIndexOf("/"));
            String path = fileDir + fileName;
            // All files share one listener, and files already present report 100 of 100 at once.
            result = downloadFile(path, url, progressCallback);
            // The loop stops at the first failure and leaves earlier downloads in place; true
            // comes back only when every URL succeeded.
            if(!result) {
                return result;
            }
        }
        return result;
    }

    /**
     * 获取频道信息
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams param) {
        // Looks up a single channel by POSTing the params' map.
        RequestBuilder requestBuilder = new RequestBuilder("configapi/api/config/channel/getChannelById", httpConfig);
        return requestBuilder.execute(ChannelInfoResponse.class, HttpMethod.POST, param.getMap());
    }

    public ChannelListResult getChildChannelList(ChannelListParams param) {
        // Same two-source choice as getChannelList: the configapi path by POST, or the params'
        // JSON path by GET with success judged by a non-empty id.
        if(TextUtils.isEmpty(param.getJsonPath())) {
            RequestBuilder requestBuilder = new RequestBuilder("configapi/api/config/channel/getChildChannelListByCode", httpConfig);
            ChannelListResult result = requestBuilder.execute(ChannelListResult.class, HttpMethod.POST, param.getMap());
            // Children, when present, are moved into the list field and the children field is
            // cleared, so callers read child channels from the same field as getChannelList
            // results.
            if(result.getChildren() != null) {
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        } else {
            RequestBuilder requestBuilder = new RequestBuilder(param.getJsonPath(), httpConfig);
            ChannelListResult result = requestBuilder.execute(ChannelListResult.class, HttpMethod.GET, null);
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    //获取站点信息
    public RequestSiteInfoResult getSiteInfo(boolean isYinXiao) {
        // With the flag set, site info is read by GET from a fixed JSON URL and success is judged
        // by a non-empty id; otherwise the config API path is queried by GET with the common
        // params.
        if(isYinXiao){
            AppConfigManager.getInstance();
            String url = "https://media-platform.example/json/config/site.sitejson";
            RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
            RequestSiteInfoResult result = requestBuilder.execute(RequestSiteInfoResult.class, HttpMethod.GET, null);
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        }else {
            RequestBuilder requestBuilder = new RequestBuilder("configapi/api/config/site/getSiteInfo", httpConfig);
            return requestBuilder.execute(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }

    }

    //用户订阅
    public CommonResponse subscribe(CommonParams params) {
        // POSTs the caller's params to the member subscribe endpoint and maps the reply to the
        // shared CommonResponse.
        RequestBuilder requestBuilder = new RequestBuilder("memberapi/api/member/subscribe", httpConfig);
        return requestBuilder.execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        // Points detail, points balance and points rules each POST their params' map to the
        // integral API and map the reply to their own response class.
        RequestBuilder requestBuilder = new RequestBuilder("integralapi/api/integral/detail/list", httpConfig);
        return requestBuilder.execute(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        RequestBuilder requestBuilder = new RequestBuilder("integralapi/api/integral/user/query", httpConfig);
        return requestBuilder.execute(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        RequestBuilder requestBuilder = new RequestBuilder("integralapi/api/integral/rule/display", httpConfig);
        return requestBuilder.execute(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    public CommonResponse reportOpenApp(OpenAppParams params) {
        RequestBuilder requestBuilder = new RequestBuilder("operationapi/api/operation/statistics/openApp", httpConfig);
        // Unlike the other reports in this class, the open-app count is sent with GET.
        return requestBuilder.execute(CommonResponse.class, HttpMethod.GET, params.getMap());
    }
}
