/*
 * Connects an OilActivity to the views in its layout, wires its click handlers, and later undoes
 * both. The constructor finds each required view under a root view and stores it, cast to the
 * field's type, on the activity. Six views also get click listeners: tvRight and the back button
 * call onViewClicked, and the four title containers call onPupuClick. Each clickable view is also
 * kept in a field of this binding so that unbind can detach its listener. unbind may run once: it
 * clears the activity's view fields and the listeners so the activity's views are released.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

import me.grantland.widget.AutofitTextView;

public class OilActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second unbind is detected.
     */
    private OilActivity target;
    /**
     * Views that carry a click listener, held only so unbind can remove it; each is non-null from
     * construction until unbind.
     */
    private View view2131363718;
    private View view2131363019;
    private View view2131363016;
    private View view2131363021;
    private View view2131363014;
    private View view2131362471;

    public OilActivity_ViewBinding(OilActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OilActivity_ViewBinding(final OilActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.refreshLayout_rel = Utils.findRequiredViewAsType(source, R.id.refreshLayout_rel, "field 'refreshLayout_rel'", RelativeLayout.class);
        target.popu_background = Utils.findRequiredViewAsType(source, R.id.popu_background, "field 'popu_background'", TextView.class);
        target.oil_popu_title = Utils.findRequiredViewAsType(source, R.id.oil_popu_title, "field 'oil_popu_title'", LinearLayout.class);
        target.oil_title_location = Utils.findRequiredViewAsType(source, R.id.oil_title_location, "field 'oil_title_location'", AutofitTextView.class);
        target.oil_title_code = Utils.findRequiredViewAsType(source, R.id.oil_title_code, "field 'oil_title_code'", AutofitTextView.class);
        target.oil_title_sort = Utils.findRequiredViewAsType(source, R.id.oil_title_sort, "field 'oil_title_sort'", AutofitTextView.class);
        target.oil_title_alllist = Utils.findRequiredViewAsType(source, R.id.oil_title_alllist, "field 'oil_title_alllist'", AutofitTextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // tvRight is both a field and a click target, so the view is found once, cast for the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view2131363718 = view;
        // A debouncing listener ignores repeated taps in quick succession, so a double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All four title containers share onPupuClick, which receives the clicked view and has to
        // tell them apart by it, for example by its id.
        view = Utils.findRequiredView(source, R.id.oil_title_location_rel, "method 'onPupuClick'");
        view2131363019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPupuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_title_code_rel, "method 'onPupuClick'");
        view2131363016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPupuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_title_sort_rel, "method 'onPupuClick'");
        view2131363021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPupuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_title_alllist_rel, "method 'onPupuClick'");
        view2131363014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPupuClick(p0);
            }
        });
        // The back button shares onViewClicked with tvRight, so that handler also gets the view to
        // tell the two apart.
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
        view2131362471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OilActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer holds its views after unbinding.
        target.tvTitle = null;
        target.tvLocation = null;
        target.rcView = null;
        target.refreshLayout = null;
        target.llEmpty = null;
        target.refreshLayout_rel = null;
        target.popu_background = null;
        target.oil_popu_title = null;
        target.oil_title_location = null;
        target.oil_title_code = null;
        target.oil_title_sort = null;
        target.oil_title_alllist = null;
        target.webView = null;
        target.tvRight = null;

        // The listeners capture the activity, so they are removed before the view references are
        // dropped.
        view2131363718.setOnClickListener(null);
        view2131363718 = null;
        view2131363019.setOnClickListener(null);
        view2131363019 = null;
        view2131363016.setOnClickListener(null);
        view2131363016 = null;
        view2131363021.setOnClickListener(null);
        view2131363021 = null;
        view2131363014.setOnClickListener(null);
        view2131363014 = null;
        view2131362471.setOnClickListener(null);
        view2131362471 = null;
    }
}
