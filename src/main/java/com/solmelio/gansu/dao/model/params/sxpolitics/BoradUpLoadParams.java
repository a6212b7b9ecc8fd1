package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.BaseParam;
import java.io.File;

/**
 * An image uploaded for a message-board post; the file goes as the multipart "file" part.
 */
public class BoradUpLoadParams extends BaseParam {

    /**
     * transient keeps the file out of the serialized fields; it travels only as the multipart
     * part.
     */
    private transient File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
