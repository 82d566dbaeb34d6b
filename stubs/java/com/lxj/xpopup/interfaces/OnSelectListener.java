// Stand-in for XPopup (not served): a row of a list popup was clicked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
