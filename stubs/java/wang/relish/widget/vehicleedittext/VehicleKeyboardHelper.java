// Stand-in for VehicleKeyboard (not served): replaces the soft keyboard of an EditText with a plate keyboard (provinces first, then letters and digits) in a PopupWindow.
package wang.relish.widget.vehicleedittext;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class VehicleKeyboardHelper {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String ALNUM = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ学警港澳挂";
    private static final int COLUMNS = 10;

    private EditText editText;
    private PopupWindow popup;
    private GridLayout grid;

    public void bind(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        grid = new GridLayout(editText.getContext());
        grid.setColumnCount(COLUMNS);
        grid.setBackgroundColor(Color.parseColor("#D1D5DB"));
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show();
            } else {
                popup.dismiss();
            }
        });
        editText.setOnClickListener(v -> show());
    }

    private void show() {
        fill();
        if (!popup.isShowing() && editText.getWindowToken() != null) {
            popup.showAtLocation(editText.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void fill() {
        grid.removeAllViews();
        String keys = editText.getSelectionStart() <= 0 ? PROVINCES : ALNUM;
        for (int i = 0; i < keys.length(); i++) {
            String k = String.valueOf(keys.charAt(i));
            grid.addView(key(k, 1, () -> {
                int start = Math.max(0, editText.getSelectionStart());
                int end = Math.max(start, editText.getSelectionEnd());
                editText.getText().replace(start, end, k);
                fill();
            }));
        }
        grid.addView(key("删除", 2, () -> {
            int start = Math.max(0, editText.getSelectionStart());
            if (start > 0) {
                editText.getText().delete(start - 1, start);
            }
            fill();
        }));
        grid.addView(key("完成", 2, popup::dismiss));
    }

    private TextView key(String text, int span, Runnable action) {
        TextView key = new TextView(grid.getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setTextSize(16);
        int cell = grid.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, span));
        lp.width = cell * span - 4;
        lp.height = (int) (44 * grid.getResources().getDisplayMetrics().density);
        lp.setMargins(2, 2, 2, 2);
        key.setLayoutParams(lp);
        key.setOnClickListener(v -> action.run());
        return key;
    }
}
