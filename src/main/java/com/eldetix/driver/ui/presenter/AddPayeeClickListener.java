/*
 * Stores two edit fields, six strings and a city info object at construction, and on a dialog
 * button click passes them, followed by the dialog and the clicked button index, to one method of
 * the stored AddPayeePresenter$4.
 */
package com.eldetix.driver.ui.presenter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.eldetix.network.vo.MsCityInfoBeanVo;

public final class AddPayeeClickListener implements DialogInterface.OnClickListener {
  private final AddPayeePresenter$4 presenter;

  private final EditText editText;

  private final EditText editText1;

  private final String value;

  private final String value1;

  private final String value2;

  private final String value3;

  private final String value4;

  private final MsCityInfoBeanVo cityInfo;

  private final String value5;

  /**
   * Each value is captured when the listener is built, so the click handler sees them as they were
   * when the dialog was set up.
   */
  public  AddPayeeClickListener(final AddPayeePresenter$4 presenter, final EditText editText,
      final EditText editText1, final String value, final String value1, final String value2,
      final String value3, final String value4, final MsCityInfoBeanVo cityInfo, final String value5) {
    this.presenter = presenter;
    this.editText = editText;
    this.editText1 = editText1;
    this.value = value;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.cityInfo = cityInfo;
    this.value5 = value5;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Several arguments share the String type, so a swapped order would still compile; the order
    // must match the target method's parameter list exactly.
    presenter._lambda$onNext$0$AddPayeePresenter$4(editText, editText1, value, value1, value2, value3, value4, cityInfo, value5, dialog, which);
  }
}
