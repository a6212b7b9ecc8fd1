/*
 * Wraps one page of LabelBean labels on top of the shared response status fields.
 */
package com.solmelio.gansu.dao.model.response.uar;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.main.LabelBean;

import java.util.List;

/**
 * A page of labels.
 */
public class GetLabelListResponse extends CommonResponse {

    private List<LabelBean> list;

    public List<LabelBean> getList() {
        return list;
    }
}
