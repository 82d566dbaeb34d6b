/*
 * Callback contract for driver verification: driving-licence and ID-card OCR data, an avatar,
 * uploaded pictures, existing driver details and a submit result.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.paramvo.DriverAuthParamVo;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface DriverAuthView extends BaseView {

    void ocrDrivingLicenseSuccess(DriveLicenseVo driveLicenseVo);

    void ocrIdcardSuccess(IdCardVo idCardVo);

    /**
     * Hands back the submitted parameter object together with the user type string.
     */
    void submitSuccess(String userType, DriverAuthParamVo paramVo);

    void getAvatarSuccess(UploadVo paramVo);

    void vehicleIsNull();

    void uploadPicSuccess(List<UploadVo> uploadVo, int type);

    void getDriverDetailSuccess(DriverDetailVo driverDetailVo);

    /**
     * Only driving-licence OCR has a failure callback. ID-card OCR has no matching failure method
     * here.
     */
    void ocrDrivingLicenseFail();
}
