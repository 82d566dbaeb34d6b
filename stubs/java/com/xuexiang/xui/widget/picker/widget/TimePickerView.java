// Stand-in for XUI's time picker (not served): a real Dialog with one NumberPicker per shown column and cancel/submit texts; submit reports the date, kept within the range.
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog build() {
        android.content.Context c = options.context;
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(options.cancelText, options.subCalSize, options.cancelColor, pad);
        TextView title = text(options.titleText, options.titleSize, options.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.submitText, options.subCalSize, options.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        // Only the year column takes its bounds from startDate and endDate. Months, days and times
        // outside the range can still be picked, and submit then replaces the whole date with the
        // start or end date. The library's wheels instead narrow their months, days and times to
        // the range.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker p = new NumberPicker(c);
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            int v = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            p.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], v)));
            p.setWrapSelectorWheel(options.cyclic);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
            pickers[i] = p;
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            if (shown) {
                wheels.addView(p);
                String label = options.labels != null && i < options.labels.length ? options.labels[i] : "";
                if (!TextUtils.isEmpty(label)) {
                    wheels.addView(text(label, options.contentTextSize, null, pad / 3));
                }
            }
        }
        fitDays();
        root.addView(wheels);

        Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                    pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
            if (options.startDate != null && picked.before(options.startDate)) {
                picked = (Calendar) options.startDate.clone();
            }
            if (options.endDate != null && picked.after(options.endDate)) {
                picked = (Calendar) options.endDate.clone();
            }
            d.dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelected(picked.getTime(), v);
            }
        });
        return d;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private TextView text(String s, int sizeSp, Integer color, int pad) {
        TextView t = new TextView(options.context);
        t.setText(s);
        t.setTextSize(sizeSp);
        if (color != null) {
            t.setTextColor(color);
        }
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Stand-in only: the wheel of a column (0 year .. 5 second), for tests. */
    public NumberPicker getPicker(int column) {
        return pickers[column];
    }
}
