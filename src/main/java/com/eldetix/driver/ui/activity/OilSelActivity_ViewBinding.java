/*
 * Connects OilSelActivity's view fields to views in its layout, wires its two click handlers, and
 * can undo both. The constructor looks up each required id in source, which is the window's decor
 * view when only the activity is given, and assigns it to the matching field. tvNavi and tvNext
 * get debouncing listeners that call onNaviClick and onNextClick. unbind nulls the fields and
 * listeners and works only once per binding.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class OilSelActivity_ViewBinding implements Unbinder {
  private OilSelActivity target;

  /**
   * Held so unbind can detach the tvNavi listener; the field below does the same for tvNext.
   */
  private View view7f0a073b;

  private View view7f0a0740;

  @UiThread
  public OilSelActivity_ViewBinding(OilSelActivity target) {
    // Without an explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilSelActivity_ViewBinding(final OilSelActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error Butter Knife raises when the id is missing from
    // the layout or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcViewType = Utils.findRequiredViewAsType(source, R.id.rcViewType, "field 'rcViewType'", EmptyRecyclerView.class);
    target.rcViewOilNum = Utils.findRequiredViewAsType(source, R.id.rcViewOilNum, "field 'rcViewOilNum'", EmptyRecyclerView.class);
    target.rcViewOilGun = Utils.findRequiredViewAsType(source, R.id.rcViewOilGun, "field 'rcViewOilGun'", EmptyRecyclerView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tvNormalPrice, "field 'tvNormalPrice'", TextView.class);
    target.tvCurrPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrPrice, "field 'tvCurrPrice'", TextView.class);
    target.tvCurrOilNo = Utils.findRequiredViewAsType(source, R.id.tvCurrOilNo, "field 'tvCurrOilNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // tvNavi is looked up once and used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tvNavi, "field 'tvNavi' and method 'onNaviClick'");
    target.tvNavi = Utils.castView(view, R.id.tvNavi, "field 'tvNavi'", TextView.class);
    view7f0a073b = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a fast double tap runs onNaviClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviClick(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f0a0740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilSelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcViewType = null;
    target.rcViewOilNum = null;
    target.rcViewOilGun = null;
    target.tvNormalPrice = null;
    target.tvCurrPrice = null;
    target.tvCurrOilNo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvNavi = null;
    target.etPrice = null;
    target.ivPic = null;
    target.tvBalance = null;
    target.tvNext = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // these callbacks.
    view7f0a073b.setOnClickListener(null);
    view7f0a073b = null;
    view7f0a0740.setOnClickListener(null);
    view7f0a0740 = null;
  }
}
