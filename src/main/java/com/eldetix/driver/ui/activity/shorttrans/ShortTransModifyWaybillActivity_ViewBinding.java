/*
 * Connects a ShortTransModifyWaybillActivity to its views: the constructor finds three
 * EmptyRecyclerView lists and two RelativeLayout rows by id and stores them in the activity's
 * fields, then routes taps on the save view to onSaveClick. unbind undoes each step once, clearing
 * the fields and detaching the listener.
 */
package com.eldetix.driver.ui.activity.shorttrans;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class ShortTransModifyWaybillActivity_ViewBinding implements Unbinder {
    private ShortTransModifyWaybillActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity's fields are cleared.
     */
    private View tvSaveView;

    public ShortTransModifyWaybillActivity_ViewBinding(ShortTransModifyWaybillActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShortTransModifyWaybillActivity_ViewBinding(final ShortTransModifyWaybillActivity target, View source) {
        this.target = target;

        View view;
        target.rcViewPaper = Utils.findRequiredViewAsType(source, R.id.rcViewPaper, "field 'rcViewPaper'", EmptyRecyclerView.class);
        target.rcViewLoading = Utils.findRequiredViewAsType(source, R.id.rcViewLoading, "field 'rcViewLoading'", EmptyRecyclerView.class);
        target.rcViewUnload = Utils.findRequiredViewAsType(source, R.id.rcViewUnload, "field 'rcViewUnload'", EmptyRecyclerView.class);
        target.rlSingleLoad = Utils.findRequiredViewAsType(source, R.id.rlSingleLoad, "field 'rlSingleLoad'", RelativeLayout.class);
        target.rlSingleUpload = Utils.findRequiredViewAsType(source, R.id.rlSingleUpload, "field 'rlSingleUpload'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
        tvSaveView = view;
        // The debouncing listener collapses rapid repeated taps, so one burst reaches onSaveClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShortTransModifyWaybillActivity target = this.target;
        if (target == null) {
            // target doubles as the bound flag: it is nulled below, so a second unbind stops here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcViewPaper = null;
        target.rcViewLoading = null;
        target.rcViewUnload = null;
        target.rlSingleLoad = null;
        target.rlSingleUpload = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
