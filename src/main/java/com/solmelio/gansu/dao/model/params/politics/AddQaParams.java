/*
 * Collects a new consult, complaint or letter for getMap to send as flat string pairs: the text
 * fields when set, and isPublic and politicType always. The local paths in files stay out of that
 * map because the field is transient.
 */
package com.solmelio.gansu.dao.model.params.politics;

import com.solmelio.gansu.dao.model.params.BaseParam;

import java.util.List;

/**
 * A new consult, complaint or letter; {@code files} are local paths, uploaded before it is sent.
 */
public class AddQaParams extends BaseParam {

    private String title;
    private String content;
    private String tel;
    private String speakUserName;
    private String speakUserId;
    /**
     * An int, so getMap sends "0" when setIsPublic is never called; politicType below behaves the
     * same way.
     */
    private int isPublic;
    private String complainType;
    private String handleId;
    private int politicType;
    /**
     * Transient, so it is never among getMap's parameters; getFiles hands back the same list
     * object that setFiles stored.
     */
    private transient List<String> files;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setSpeakUserName(String speakUserName) {
        this.speakUserName = speakUserName;
    }

    public void setSpeakUserId(String speakUserId) {
        this.speakUserId = speakUserId;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public void setPoliticType(int politicType) {
        this.politicType = politicType;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
