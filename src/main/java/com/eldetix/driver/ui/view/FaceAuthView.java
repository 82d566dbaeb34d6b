/*
 * Declares nothing beyond BaseView, so implementers rely on the inherited methods only.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface FaceAuthView extends BaseView {

}
