package com.solmelio.gansu.dao.model.params.politics;

import com.solmelio.gansu.dao.model.params.BaseParam;

import java.util.List;

/**
 * A follow-up to the question {@code qaId}; {@code files} are local paths, uploaded first.
 */
public class AddQuestionParams extends BaseParam {

    private String content;
    private String qaId;
    /**
     * Transient so the local paths are never sent; getMap would otherwise send the list as one
     * toString value.
     */
    private transient List<String> files;

    public void setContent(String content) {
        this.content = content;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
