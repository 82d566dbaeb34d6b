package com.eldetix.bankselect.sortlistview;

/**
 * 银行列表的一项：名称和它的拼音首字母（A-Z，其他为"#"）
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
