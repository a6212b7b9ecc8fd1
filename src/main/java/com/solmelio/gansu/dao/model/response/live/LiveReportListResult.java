package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;
import java.util.List;

/**
 * The reports (scenes) of a live: under list from the API, under data in the live's JSON file.
 */
public class LiveReportListResult extends CommonResponse {

    /**
     * The API fills list and the live's JSON file fills data; read the one matching the source.
     */
    private List<LiveReportBean> list;
    private List<LiveReportBean> data;

    public List<LiveReportBean> getList() {
        return list;
    }

    public void setList(List<LiveReportBean> list) {
        this.list = list;
    }

    public List<LiveReportBean> getData() {
        return data;
    }
}
