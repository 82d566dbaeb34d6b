// Stand-in for XPopup (not served): the cancel button of a confirm popup was clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
