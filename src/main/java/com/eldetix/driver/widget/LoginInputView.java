/*
 * Login field made of an EditText, an optional leading icon and an optional eye icon that toggles
 * between plain and password input. The constructor inflates the layout, binds the child views,
 * then applies styleable attributes read by index. setText records in autoFill whether a non-empty
 * value was set from code, and revealing the content while autoFill is set clears the field.
 */
package com.eldetix.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;

public class LoginInputView extends RelativeLayout {

    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.ivContentShow)
    ImageView ivContentShow;
    @BindView(R.id.ivStartIcon)
    ImageView ivStartIcon;

    public LoginInputView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = View.inflate(context, R.layout.view_login_input, this);
        ButterKnife.bind(view);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        // Attributes are read by position: 0 initial content visibility, 1 eye icon shown, 2 hint,
        // 3 input type, 4 max length, 5 max lines, 6 start icon.
        boolean pwdShow = ta.getBoolean(1, false);
        ivContentShow.setVisibility(pwdShow ? VISIBLE : GONE);
        // Field initializers run before this body, so this value replaces the default true of
        // contentShow.
        contentShow = ta.getBoolean(0, false);
        setContentShow();
        String hint = ta.getString(2);
        if (!TextUtils.isEmpty(hint)) {
            etText.setHint(hint);
        }
        int inputStartIcon = ta.getResourceId(6, -1);
        if (inputStartIcon != -1) {
            ivStartIcon.setVisibility(VISIBLE);
            ivStartIcon.setImageResource(inputStartIcon);
        } else {
            ivStartIcon.setVisibility(GONE);
            etText.setPaddingRelative(5, 0, 0, 0);
        }
        // A non-zero input type here overrides the plain or password type just set by
        // setContentShow.
        int input_type = ta.getInt(3, 0);
        if (input_type != 0) {
            etText.setInputType(input_type);
        }
        int input_maxLength = ta.getInt(4, -1);
        if (input_maxLength != -1) {
            InputFilter[] filterArray = new InputFilter[1];
            // setFilters replaces the whole filter array, so any filters set earlier on etText are
            // dropped.
            filterArray[0] = new InputFilter.LengthFilter(input_maxLength);
            etText.setFilters(filterArray);
        }
        int input_maxlines = ta.getInt(5, -1);
        if (input_maxlines != -1) {
            etText.setMaxLines(input_maxlines);
        }
        ta.recycle();
    }

    public LoginInputView(Context context) {
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getText() {
        return etText.getText().toString().trim();
    }

    private boolean contentShow = true;
    // 标识是否是自动填充码的,自动填充码需要清空缓存
    private boolean autoFill = false;

    @OnClick(R.id.ivContentShow)
    public void onPwdShowClick(View view) {
        contentShow = !contentShow;
        setContentShow();
    }

    /**
     * Revealing an auto-filled value clears it instead of showing it; autoFill itself stays true
     * until setText is called with empty content.
     */
    private void setContentShow() {
        if (contentShow) {
            if (autoFill) {
                etText.setText("");
            }
            ivContentShow.setImageResource(R.mipmap.login_open);
            etText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ivContentShow.setImageResource(R.mipmap.login_close);
            etText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    public EditText getEditText() {
        return etText;
    }

    public void setText(String content) {
        if (TextUtils.isEmpty(content)) {
            autoFill = false;
        } else {
            autoFill = true;
        }
        etText.setText(content);
    }

    public boolean isAutoFill() {
        return autoFill;
    }

    /**
     * Only the inner EditText changes; super is not called, so the layout's own enabled state
     * stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        etText.setEnabled(enabled);
    }
}
