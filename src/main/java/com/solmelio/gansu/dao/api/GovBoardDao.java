/*
 * Sends the government message-board requests: uploading an image, reading one message's detail,
 * loading domains, leaders, statistics, departments and types, and listing, searching, adding,
 * editing and deleting messages. Every method builds a new RequestBuilder on the inherited
 * httpConfig with a fixed absolute URL on one host, passes the params' map and returns the reply
 * mapped to the named response class. The class keeps no fields of its own, so each call stands
 * apart from the others.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.Header;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * 问政板块网络请求
 */
public class GovBoardDao extends BaseDao {
    /**
     * Context and config go to BaseDao, which supplies the httpConfig used by each request below.
     */
    public GovBoardDao(Context context, HttpConfig config) {
        super(context, config);
    }

    public BoradUpLoadResponse uploadBoradImage(BoradUpLoadParams params) {
        RequestBuilder requestBuilder = new RequestBuilder("https://media-platform.example/govapi/api/app/image/upload", httpConfig);
        // The file is attached as a header named "file" and sent by POSTFILE together with the
        // params' map, and the reply is mapped to the upload response.
        Header fileHeader = requestBuilder.createHeader("file", params.getFile());
        return requestBuilder.execute(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), fileHeader);
    }

    public GovDetailResponse getGovDetail(GovDetailParams params) {
        // Detail is fetched by GET with the params' map; the same GovDetailParams type is used
        // again by deleteBorad.
        RequestBuilder requestBuilder = new RequestBuilder("https://media-platform.example/govapi/api/getAppMessageBoradContent", httpConfig);
        return requestBuilder.execute(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }


    /**
     * 政务板块
     */



    public BoardDomainResponse getBoardDomain(CommonParams params) {
        // Domains are fetched by POST, while the leader, statistics, department and type lists
        // below use GET; all five take only the common params.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoradDomain";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }
    public BoradLeaderResponse getBoradLeader(CommonParams params) {
        // Leader list for the board, read by GET.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoradLeaderList";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }
    public BoradStatisticsResponse getBoradStatistics(CommonParams params) {
        // Board statistics, read by GET with the common params.
        String url = "https://media-platform.example/govapi/api/appMessageBoradStatistics";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }
    public BoradDeptResponse getBoradDept(CommonParams params) {
        // Department list for the board, read by GET.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoradDeptList";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }
    public BoardTypeResponse getBoardType(CommonParams params) {
        // Board message types, read by GET.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoardType";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }



    /**
     * 问政板块
     */


    public CommonResponse editBorad(BoradEditParams params) {
        // Edit and add send the same BoradEditParams type to different endpoints, both by POST,
        // and both return only the shared CommonResponse.
        String url = "https://media-platform.example/govapi/api/editAppMessageBorad";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
    public BoradListResponse getBoradList(BoradListParams params) {
        // Message list is read by GET with the list params' map.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoradList";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }
    public BoradSerchResponse searchBorad(BoradSerchParams params) {
        // Search sends its params by POST, unlike the list call above, which uses GET.
        String url = "https://media-platform.example/govapi/api/getAppMessageBoradSearchList";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }
    public CommonResponse addBorad(BoradEditParams params) {
        // Adds a new message with the same params type as editBorad, by POST.
        String url = "https://media-platform.example/govapi/api/addAppMessageBorad";
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
    public CommonResponse deleteBorad(GovDetailParams params) {
        // The id goes as a query parameter, and the same id is also sent in the parameter map.
        String url = "https://media-platform.example/govapi/api/deleteAppMessageBorad?id=" + params.getId();
        // The reply to a delete is mapped only to the shared CommonResponse.
        RequestBuilder requestBuilder = new RequestBuilder(url, httpConfig);
        return requestBuilder.execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
}
