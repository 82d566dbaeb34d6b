/*
 * Binds the title text view and WebView of ToWxMinProgramActivity and sends clicks on the back
 * button to its onViewClicked. Each view is looked up under a source view, by default the window's
 * decor view, and a missing or mistyped view throws with the quoted label. unbind nulls the fields
 * and detaches the listener, and throws if it is called a second time.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class ToWxMinProgramActivity_ViewBinding implements Unbinder {
  private ToWxMinProgramActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View imgbtnBackView;

  @UiThread
  public ToWxMinProgramActivity_ViewBinding(ToWxMinProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToWxMinProgramActivity_ViewBinding(final ToWxMinProgramActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    // The debouncing listener drops a second click that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToWxMinProgramActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
