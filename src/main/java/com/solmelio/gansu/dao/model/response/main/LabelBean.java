package com.solmelio.gansu.dao.model.response.main;

/**
 * A content label; isSub 1 when the user has subscribed to it, checked when chosen on screen.
 */
public class LabelBean {

    private String label;
    private int isSub;
    /**
     * transient, so the on-screen choice stays out of serialized data and a parsed label starts
     * unchecked.
     */
    private transient boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsSub() {
        return isSub;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
