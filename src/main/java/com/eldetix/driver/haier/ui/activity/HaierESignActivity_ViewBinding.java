/*
 * Attaches the views of HaierESignActivity found under a root view to its fields and routes clicks
 * on the back image and both contract buttons to onViewClicked. unbind undoes this, clearing
 * fields and listeners, and may be called only once.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class HaierESignActivity_ViewBinding implements Unbinder {
  private HaierESignActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View imgbtnBackView;
  private View btnShuzhiView;
  private View btnYunshunView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window.
   */
  public HaierESignActivity_ViewBinding(HaierESignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaierESignActivity_ViewBinding(final HaierESignActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception carrying this description if the id is missing, and castView fails
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "field 'imgbtnBack' and method 'onViewClicked'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
    imgbtnBackView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shuzhi, "field 'btnShuzhi' and method 'onViewClicked'");
    target.btnShuzhi = Utils.castView(view, R.id.btn_shuzhi, "field 'btnShuzhi'", Button.class);
    btnShuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yunshun, "field 'btnYunshun' and method 'onViewClicked'");
    target.btnYunshun = Utils.castView(view, R.id.btn_yunshun, "field 'btnYunshun'", Button.class);
    btnYunshunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthExplain = Utils.findRequiredViewAsType(source, R.id.tvAuthExplain, "field 'tvAuthExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    HaierESignActivity target = this.target;
    // Clearing target before anything else makes a second unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.btnShuzhi = null;
    target.btnYunshun = null;
    target.tvAuthExplain = null;

    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    btnShuzhiView.setOnClickListener(null);
    btnShuzhiView = null;
    btnYunshunView.setOnClickListener(null);
    btnYunshunView = null;
  }
}
