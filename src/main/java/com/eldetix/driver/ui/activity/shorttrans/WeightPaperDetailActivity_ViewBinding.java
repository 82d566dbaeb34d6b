/*
 * Connects a WeightPaperDetailActivity to its views by finding the three EmptyRecyclerView lists
 * and the two RelativeLayout photo rows by id and assigning them to the activity's package-visible
 * fields; unbind clears those same fields once.
 */
package com.eldetix.driver.ui.activity.shorttrans;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class WeightPaperDetailActivity_ViewBinding implements Unbinder {
    private WeightPaperDetailActivity target;

    public WeightPaperDetailActivity_ViewBinding(WeightPaperDetailActivity target) {
        // Searches from the window's decor view, so this form works only after the activity has
        // set its content.
        this(target, target.getWindow().getDecorView());
    }

    public WeightPaperDetailActivity_ViewBinding(WeightPaperDetailActivity target, View source) {
        this.target = target;

        target.rcViewPaper = Utils.findRequiredViewAsType(source, R.id.rcViewPaper, "field 'rcViewPaper'", EmptyRecyclerView.class);
        target.rcViewLoading = Utils.findRequiredViewAsType(source, R.id.rcViewLoading, "field 'rcViewLoading'", EmptyRecyclerView.class);
        target.rcViewUnload = Utils.findRequiredViewAsType(source, R.id.rcViewUnload, "field 'rcViewUnload'", EmptyRecyclerView.class);
        target.rlSingleLoad = Utils.findRequiredViewAsType(source, R.id.rlSingleLoad, "field 'rlSingleLoad'", RelativeLayout.class);
        target.rlSingleUpload = Utils.findRequiredViewAsType(source, R.id.rlSingleUpload, "field 'rlSingleUpload'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WeightPaperDetailActivity target = this.target;
        // target doubles as the bound flag: it is nulled below, so a second unbind reaches this
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcViewPaper = null;
        target.rcViewLoading = null;
        target.rcViewUnload = null;
        target.rlSingleLoad = null;
        target.rlSingleUpload = null;
    }
}
