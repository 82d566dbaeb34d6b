/*
 * Plain mutable holder pairing an oil type code with its display name and a selected flag. The
 * flag is false until setSel(true) is called, and nothing here checks the code or the name for
 * null.
 */
package com.eldetix.network.vo;

/**
 * One oil type of a station and whether it is selected.
 */
public class OilTypeVo {
    private String type;
    private String typeName;
    private boolean sel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
