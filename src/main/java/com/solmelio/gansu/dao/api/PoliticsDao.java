/*
 * Wraps the politics endpoints under one path prefix. The two list lookups post their params
 * directly. addQa and addQuestion go through post, which first uploads every attached file through
 * GovBoardDao and then sends the form with the returned URLs. Each call returns only after its
 * requests have finished.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;
import com.solmelio.gansu.dao.model.params.politics.AddQuestionParams;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.response.politics.GetCodeListResponse;
import com.solmelio.gansu.dao.model.response.politics.GetUnitListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The politics API: questions, their follow-ups, the accepting units and the complaint types.
 */
public class PoliticsDao extends BaseDao {

    private static final String PATH = "politicsapi/api/politics/";

    public PoliticsDao(Context context, HttpConfig config) {
        super(context, config);
    }

    public GetUnitListResponse getUnitList(GetUnitListParams params) {
        return new RequestBuilder(PATH + "getUnitList", httpConfig)
                .execute(GetUnitListResponse.class, HttpMethod.POST, params.getMap());
    }

    public GetCodeListResponse getCodeList(GetCodeListParams params) {
        return new RequestBuilder(PATH + "getCodeList", httpConfig)
                .execute(GetCodeListResponse.class, HttpMethod.POST, params.getMap());
    }

    public CommonResponse addQa(AddQaParams params, ProgressListener listener) {
        // addQa and addQuestion differ only in the endpoint they post to.
        return post("addQa", params.getMap(), params.getFiles(), listener);
    }

    public CommonResponse addQuestion(AddQuestionParams params, ProgressListener listener) {
        return post("addQuestion", params.getMap(), params.getFiles(), listener);
    }

    /**
     * Uploads the files one by one, telling the listener the bytes sent so far, then posts the
     * form with their URLs, comma-separated, as "files". A failed upload is the answer.
     */
    private CommonResponse post(String path, Map<String, String> form, List<String> files, ProgressListener listener) {
        // All sizes are summed first so progress is measured against every byte. File.length gives
        // 0 for a file that does not exist.
        long total = 0;
        for (String file : files) {
            total += new File(file).length();
        }
        long sent = 0;
        List<String> urls = new ArrayList<>();
        GovBoardDao uploader = new GovBoardDao(context, httpConfig);
        // For example, two files of 300 and 700 bytes give the listener (300, 1000, false) and
        // then (1000, 1000, true).
        for (int i = 0; i < files.size(); i++) {
            BoradUpLoadParams upload = new BoradUpLoadParams();
            upload.setFile(new File(files.get(i)));
            BoradUpLoadResponse response = uploader.uploadBoradImage(upload);
            // The first failed upload is returned as is: the form is never posted, and files
            // uploaded before it stay on the server.
            if (!response._success) {
                return response;
            }
            urls.add(response.url);
            sent += upload.getFile().length();
            // The last flag is true only for the final file; with no files the listener is never
            // called.
            listener.onProgress(sent, total, i == files.size() - 1);
        }
        // With no files, "files" is sent as an empty string.
        form.put("files", TextUtils.join(",", urls));
        return new RequestBuilder(PATH + path, httpConfig).execute(CommonResponse.class, HttpMethod.POST, form);
    }
}
