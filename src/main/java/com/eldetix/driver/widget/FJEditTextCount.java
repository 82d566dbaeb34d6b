/*
 * Compound view made of a vertical LinearLayout that builds its own EditText and, below it, a
 * right-aligned counter TextView. The constructor reads hint and maxLength from the layout
 * attributes and caps input at maxLength with a LengthFilter. It also refreshes the counter after
 * every text change. getText returns the current content as a String.
 */
package com.eldetix.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多行输入框，右下角显示 已输入字数/最大字数。布局中可用 android:hint 和 android:maxLength（默认200）
 */
public class FJEditTextCount extends LinearLayout {

    private static final int DEFAULT_MAX_LENGTH = 200;

    private final EditText etText;
    private final TextView tvNum;
    /**
     * maxLength stays 200 when no attributes are given or when maxLength is absent from them.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FJEditTextCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        String hint = null;
        if (attrs != null) {
            // Attribute ids in ascending order, as obtainStyledAttributes requires.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.maxLength});
            hint = ta.getString(0);
            maxLength = ta.getInt(1, DEFAULT_MAX_LENGTH);
            ta.recycle();
        }

        etText = new EditText(context);
        etText.setGravity(Gravity.TOP | Gravity.START);
        etText.setMinLines(5);
        // A null background removes the EditText's default background, including its underline.
        etText.setBackground(null);
        etText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etText.setTextColor(Color.parseColor("#333333"));
        etText.setHint(hint);
        // setFilters replaces the filter list, so this LengthFilter is the only filter. Typed or
        // set text beyond maxLength is cut.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(etText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.END);
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvNum.setTextColor(Color.parseColor("#999999"));
        addView(tvNum, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // The initial call shows "0/200" under the default limit before anything is typed.
        showCount();
    }

    private void showCount() {
        // For example, 12 characters with maxLength 200 reads "12/200". Because the filter caps
        // input, the first number does not exceed maxLength.
        tvNum.setText(etText.length() + "/" + maxLength);
    }

    /**
     * Reads the inner EditText, since the LinearLayout itself holds no text.
     */
    public String getText() {
        return etText.getText().toString();
    }
}
