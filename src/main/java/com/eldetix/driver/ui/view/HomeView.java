/*
 * Receives banners and news, plus four mini-program callbacks. Two of these carry a WxUrlVo. The
 * other two report failures without data, and one of those is named as a check failure.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BannerVo;
import com.eldetix.network.vo.NewsVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void getBannersSuccess(List<BannerVo> bannerVos);

    void getNewsSuccess(NewsVo newsVo);

    void toWXMinProgramFail();

    void toWXMinProgram(WxUrlVo wxUrlVo);

    void toWXMinProgramCheckFail();

    void toWXMinProgramClick(WxUrlVo wxUrlVo);
}
