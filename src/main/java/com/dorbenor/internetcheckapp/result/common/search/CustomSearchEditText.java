/*
 * Builds a search box from an inflated layout holding a left icon, a text field, a delete button
 * and, when the layout has one, a cancel button. initViews picks the layout from
 * BuildConst.IS_TABLET and the current style, then wires this view as the click and focus listener
 * and attaches a SearchTextWatcher2 that receives this instance. onFocusChange sets the delete
 * button's visibility and the icon's selected state, and onClick empties the field when the delete
 * button is pressed. setSearchStyle rebuilds every child, so the setters apply only to the views
 * inflated last.
 */
package com.dorbenor.internetcheckapp.result.common.search;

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

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomEditText;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.SearchTextWatcher2;

public class CustomSearchEditText extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener{

	private CustomButton deleteButton,cancelButton;
	private CustomEditText inputText;
	private ImageView ico;
	
	/**
	 * The constructors run initViews while the style is still Default, so the News layout can only
	 * appear through setSearchStyle, and only on tablets.
	 */
	public static enum Style {
		Default, News
	};
	private Style style = Style.Default;
	
	public CustomSearchEditText(Context context) {
		super(context);
		this.initViews();
	}
	
	public CustomSearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public CustomSearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	/**
	 * The third argument of inflate attaches the layout to this view, so the returned view is this
	 * view, and the lookups search the new children.
	 */
	private void initViews() {
		View layout = null;
		if(BuildConst.IS_TABLET) {
			if(style.equals(Style.News)) {
				layout = inflate(getContext(), R.layout.tablet_custom_news_search_edittext, this); 
			} else {
				layout = inflate(getContext(), R.layout.tablet_custom_search_edittext, this); 
			}
		} else {
			layout = inflate(getContext(), R.layout.custom_search_edittext, this); 
		}
		
		ico = (ImageView)layout.findViewById(R.id.ico);
		cancelButton = (CustomButton) layout.findViewById(R.id.cancel);
		deleteButton = (CustomButton) layout.findViewById(R.id.delete_bt);
		inputText = (CustomEditText) layout.findViewById(R.id.input_text);

		// 삭제버튼 click
		deleteButton.setOnClickListener(this);
		
		// edittext에 focus state 값에 따라 delete 버튼 visible/invisible
		inputText.setOnFocusChangeListener(this);
		
		// cancel 버튼 click
		if(cancelButton != null) {
			cancelButton.setOnClickListener(this);
		}

		// text 변경시 delete버튼 보임 제어
		inputText.addTextChangedListener(new SearchTextWatcher2(this));
		
	}
	
	/**
	 * A resource id of 0 is ignored, so the current background stays.
	 */
	public void setLeftIcon(int resid) {
		if (resid != 0) {
			ico.setBackgroundResource(resid);
		}
	}
	
	public void setHint(int resid) {
		if (resid != 0) {
			inputText.setHint(resid);
		}
	}

	public void setHint(String hint) {
		if (hint != null) {
			inputText.setHint(hint);
		}
	}
	
	public void setText(int resid) {
		if (resid != 0) {
			inputText.setText(resid);
		}
	}

	/**
	 * Text is trimmed both here and in getText, so "  abc " is stored and read back as "abc".
	 */
	public void setText(String str) {
		if (str != null) {
			inputText.setText(str.trim());
		}
	}
	
	public String getText() {
		return inputText.getText().toString().trim();
	}
	
	/**
	 * This only clears focus from the inner field, which triggers onFocusChange with hasFocus
	 * false.
	 */
	public void clearFocus() {
		this.inputText.clearFocus();;
	}
	
	public void setLastSelection() {
		this.inputText.setSelection(this.inputText.length());
	}

	public void setTextChangedListener(TextWatcher textWatcher)	{
		inputText.addTextChangedListener(textWatcher);
	}
	
	public void removeTextChangedListener(TextWatcher textWatcher) {
		inputText.removeTextChangedListener(textWatcher);
	}
	
	/**
	 * This replaces this view as the cancel button's click listener, which onClick ignores anyway.
	 */
	public void setOnCancelClickListener(OnClickListener mOnClickListener) {
		if(cancelButton != null) {
			cancelButton.setOnClickListener(mOnClickListener);
		}
	}
	
	/**
	 * This replaces every existing input filter with a single length limit.
	 */
	public void setMaxLength(final int len) {
		this.inputText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(len)});
	}
	
	public void setImeOptions(int option) {
		this.inputText.setImeOptions(option);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listen) {
		this.inputText.setOnEditorActionListener(listen);
	}
	
	public void setCancelButtonVisibility(int visibility) {
		if(cancelButton != null) {
			cancelButton.setVisibility(visibility);
		}
	}
	
	public void setInputType(int type) {
		inputText.setInputType(type);
		// These are exact matches, not flag tests. A text or number password variation passed alone
		// and text class plus password get masking. Any other type keeps its current transformation.
		if(type == InputType.TYPE_TEXT_VARIATION_PASSWORD || type == InputType.TYPE_NUMBER_VARIATION_PASSWORD
				|| type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			inputText.setTransformationMethod(new PasswordTransformationMethod());
		}
		// Changing the input type can move the cursor, so it is put back at the end of the current
		// text.
		inputText.setSelection(inputText.getText().length());
	}
	
	public void setKeyboardUpInputText() {
		InputMethodManager imm = (InputMethodManager) inputText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputText, 0);
	}
	
	/**
	 * A new field and new buttons are inflated, so hint, text, filters, extra watchers and
	 * listeners set earlier remain on the removed views and must be applied again.
	 */
	public void setSearchStyle(Style style) {
		this.removeAllViews();
		this.style = style;
		initViews();
	}
	
	public static CustomButton getDeleteButton(CustomSearchEditText aThis) {
		return aThis.deleteButton;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == inputText) {
			if(hasFocus) {
				if(this.getText().length() > 0) {
					deleteButton.setVisibility(View.VISIBLE);
				} else {
					deleteButton.setVisibility(View.INVISIBLE);
				}
				ico.setSelected(true);
			} else { // not focus
				deleteButton.setVisibility(View.INVISIBLE);
				if(this.getText().length() > 0) {
					ico.setSelected(true);
				} else {
					ico.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks act only when ViewUtils.isCanClick() returns true. Setting empty text also
		// notifies every attached TextWatcher.
		if (ViewUtils.isCanClick() ) {
			if (view == deleteButton) {
				inputText.setText("");
			}
		}
	}

	public void setTextEnable(boolean enable) {
		inputText.setEnabled(enable);
	}
}
