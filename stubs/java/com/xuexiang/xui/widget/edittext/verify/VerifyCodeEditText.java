// Stand-in for XUI's VerifyCodeEditText (not served): an EditText for an n-digit code that reports each change, clearing, and completion at n digits.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * n is the res-auto attribute vcet_number when the layout sets it, else the layout's maxLength,
 * else 4. Input is limited to n digits.
 */
public class VerifyCodeEditText extends EditText {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }

    private final int number;
    private OnInputListener listener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int n = attrs == null ? -1 : attrs.getAttributeIntValue(RES_AUTO, "vcet_number", -1);
        if (n <= 0) {
            for (InputFilter f : getFilters()) {
                if (f instanceof InputFilter.LengthFilter) {
                    n = ((InputFilter.LengthFilter) f).getMax();
                }
            }
        }
        number = n > 0 ? n : 4;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onChange(text);
                if (text.isEmpty()) {
                    listener.onClear();
                } else if (text.length() == number) {
                    listener.onComplete(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public int getNumber() {
        return number;
    }
}
