/*
 * Compound search box: it inflates an icon, an input field, a delete button and an optional cancel
 * button into this LinearLayout and passes text, hint, input-type and IME settings on to the
 * input. The view is its own click and focus listener. Delete clears the text, and focus changes
 * switch the delete button's visibility and the icon's selected state depending on whether trimmed
 * text is present. A TorchSearchTextWatcher2 is attached on every inflation and reaches the delete
 * button through the static accessor.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.customview.CustomButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomEditText;
import com.dorbenor.internetcheckapp.torchrelay.R;

import unnamed.TorchSearchTextWatcher2;

/**
 * 검색의 형태 레이아웃/xml 커스텀뷰
 */
public class CustomSearchEditText extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private ImageView mLeftIcon;
    private CustomEditText mInputText;
    private CustomButton mDeleteButton;
    private CustomButton mCancelButton;

    // 텍스트 감시자에서 삭제 버튼에 접근하기 위한 접근자
    public static CustomButton getDeleteButton(CustomSearchEditText searchEditText) {
        return searchEditText.mDeleteButton;
    }

    public CustomSearchEditText(Context context) {
        super(context);
        initViews();
    }

    public CustomSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomSearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Because this view is passed as the root, the layout's children attach directly to it,
        // and rootView is this layout itself.
        View rootView = inflate(getContext(), R.layout.tc_custom_search_edittext, this);
        mLeftIcon = (ImageView) rootView.findViewById(R.id.ico);
        mCancelButton = (CustomButton) rootView.findViewById(R.id.cancel);
        mDeleteButton = (CustomButton) rootView.findViewById(R.id.delete_bt);
        mInputText = (CustomEditText) rootView.findViewById(R.id.input_text);

        mDeleteButton.setOnClickListener(this);
        mInputText.setOnFocusChangeListener(this);

        // The cancel button may be missing from the layout, so each use of it is null-checked; the
        // delete button and the input are used without a check.
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(this);
        }
        // A new watcher is added on each inflation. Watchers added through setTextChangedListener
        // belong to the old input and are lost when setSearchStyle inflates again.
        mInputText.addTextChangedListener(new TorchSearchTextWatcher2(this));
    }

    public void setLeftIcon(int res) {
        // Zero means no resource and leaves the current background; the same zero guard applies to
        // the other int-resource setters.
        if (res != 0) mLeftIcon.setBackgroundResource(res);
    }

    public void setHint(int res) {
        if (res != 0) mInputText.setHint(res);
    }

    public void setHint(String res) {
        if (res != null) mInputText.setHint(res);
    }

    public void setText(int res) {
        if (res != 0) mInputText.setText(res);
    }

    public void setText(String res) {
        // Text is trimmed before it is shown, matching getText, so " abc " is stored as "abc".
        if (res != null) mInputText.setText(res.trim());
    }

    public String getText() {
        // Trims both ends, so a field holding only spaces reads as empty; the focus handler uses
        // this to decide whether to show the delete button.
        return mInputText.getText().toString().trim();
    }

    public void setLastSelection() {
        mInputText.setSelection(mInputText.length());
    }

    public void setTextChangedListener(TextWatcher listener) {
        // Adds rather than replaces, so the internal watcher keeps running alongside the given
        // listener.
        mInputText.addTextChangedListener(listener);
    }

    public void removeTextChangedListener(TextWatcher listener) {
        mInputText.removeTextChangedListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(onClickListener);
        }
    }

    public void setMaxLength(int max) {
        // Replaces every existing input filter with a single length limit.
        mInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setImeOptions(int imeOption){
        mInputText.setImeOptions(imeOption);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener){
        mInputText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setCancelButtonVisibility(int vis) {
        if (mCancelButton != null) {
            mCancelButton.setVisibility(vis);
        }
    }

    public void setInputType(int type) {
        mInputText.setInputType(type);
        // Matches the whole int exactly. 0x80 or 0x10 on its own masks the text.
        // TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD (0x81) is masked as well.
        // Any other combination keeps the current method.
        switch (type) {
            case InputType.TYPE_TEXT_VARIATION_PASSWORD:
            case InputType.TYPE_NUMBER_VARIATION_PASSWORD:
                mInputText.setTransformationMethod(new PasswordTransformationMethod());
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                mInputText.setTransformationMethod(new PasswordTransformationMethod());
                break;
            default:
                break;
        }
        // Puts the cursor after the last character once the type and masking are set.
        mInputText.setSelection(mInputText.getText().length());
    }

    public void setKeyboardUpInputText() {
        InputMethodManager inputMethodManager = (InputMethodManager) mInputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the input field with no extra flags.
        inputMethodManager.showSoftInput(mInputText, 0);
    }

    public void setSearchStyle(CustomSearchEditText.Style style) {
        // Clears and re-inflates the children, which resets text, hint, filters and the cancel
        // listener to the layout's defaults, so other setters must be called after this one.
        this.removeAllViews();
        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When focused, the delete button shows only if there is trimmed text, and the icon is
        // always selected. When focus leaves, the delete button hides and the icon stays selected
        // only while text remains. For example, a field holding only " " loses focus with the icon
        // deselected.
        if (v == mInputText) {
            if (hasFocus) {
                if (getText().length() > 0) {
                    mDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    mDeleteButton.setVisibility(View.INVISIBLE);
                }
                mLeftIcon.setSelected(true);
            } else {
                mDeleteButton.setVisibility(View.INVISIBLE);
                if (getText().length() > 0) {
                    mLeftIcon.setSelected(true);
                } else {
                    mLeftIcon.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mDeleteButton) {
            // Only clears the text; this handler does not change focus or the button's visibility
            // itself.
            mInputText.setText("");
        }
    }

    public void setTextEnable(boolean isEnable){
        mInputText.setEnabled(isEnable);
    }

public enum Style {
    Default, News;
}
}
