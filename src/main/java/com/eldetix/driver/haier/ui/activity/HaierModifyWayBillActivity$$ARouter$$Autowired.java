/*
 * Copies the waybill id and the waitUpload flag from the launching Intent's extras into the
 * activity's fields, so they are set before the activity reads them.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HaierModifyWayBillActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

    
   @Override public void inject(Object target) {
      serializationService = ARouter.getInstance().navigation(SerializationService.class);
      com.eldetix.driver.haier.ui.activity.HaierModifyWayBillActivity substitute = (com.eldetix.driver.haier.ui.activity.HaierModifyWayBillActivity)target;

        substitute.waybillId = substitute.getIntent().getStringExtra("waybillId");
        
        // The field's current value is the default, so waitUpload stays false unless the Intent
        // carries that extra.
        substitute.waitUpload = substitute.getIntent().getBooleanExtra("waitUpload", substitute.waitUpload);
      
   }
}
