// Stand-in for the CityPicker list screen (com.lljjcodercmbc, a local module, not served): lists the loaded cities, filtered by the typed text; a tapped city is returned in the "cityinfo" extra.
package com.lljjcodercmbc.style.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lljjcodercmbc.style.citylist.utils.CityListLoader;
import com.eldetix.network.vo.MsCityInfoBeanVo;

public class CityListSelectActivity extends Activity {
    private LinearLayout rows;
    private int pad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String curr = getIntent().getStringExtra("currCity");
        if (!TextUtils.isEmpty(curr)) {
            TextView current = new TextView(this);
            current.setText("当前：" + curr);
            current.setPadding(pad, pad, pad, pad);
            root.addView(current);
        }
        EditText search = new EditText(this);
        search.setHint("输入城市名");
        root.addView(search);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fill(s.toString().trim());
            }
        });
        fill("");
    }

    private void fill(String filter) {
        rows.removeAllViews();
        for (MsCityInfoBeanVo city : CityListLoader.getInstance().getCityListData()) {
            String name = city.getDivisionName();
            if (name == null || (!filter.isEmpty() && !name.contains(filter))) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(name);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("cityinfo", (Parcelable) (Object) city));
                finish();
            });
            rows.addView(row);
        }
    }
}
