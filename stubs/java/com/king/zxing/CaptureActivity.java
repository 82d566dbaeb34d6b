// Stand-in for ZXingLite's scan screen (a local module, not served): no camera; the code is typed (pre-filled from System property "zxing.scan") and "确定" returns it in "SCAN_RESULT".
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final String PROPERTY = "zxing.scan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("二维码内容");
        code.setText(System.getProperty(PROPERTY, ""));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, code.getText().toString().trim()));
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
