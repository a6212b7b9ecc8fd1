/*
 * Wraps the list of complaint types, each a CodeListBean with code and shown name.
 */
package com.solmelio.gansu.dao.model.response.politics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

/**
 * The complaint types.
 */
public class GetCodeListResponse extends CommonResponse {

    private List<CodeListBean> list;

    public List<CodeListBean> getList() {
        return list;
    }
}
