package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.params.BaseParam;

import java.io.File;

/**
 * The logged-in user's new avatar: the file, sent as the multipart file, and its type (suffix).
 */
public class UploadHeadImgParams extends BaseParam {

    /**
     * Fixed at construction, so build it after login.
     */
    private final String userId = UserManager.getInstance().getUserId();
    /**
     * transient: the file goes as the multipart part, not as a field.
     */
    private transient File file;
    private String fileType;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
