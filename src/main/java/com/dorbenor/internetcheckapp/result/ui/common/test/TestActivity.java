/*
 * Opens a screen with a scrollable, horizontally centred column of test buttons; after the content
 * view is set, addTestButtons adds one button for a basic alert and one for a basic confirm, each
 * wired to its own listener built with this activity.
 */
package com.dorbenor.internetcheckapp.result.ui.common.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.customview.CustomButton;

import unnamed.TestAlertClickListener;
import unnamed.TestConfirmClickListener;

public class TestActivity extends Activity {

    /**
     * Column that holds the buttons; it is filled once in onCreate.
     */
    public LinearLayout mMainContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView scrollView = new ScrollView(this);

        mMainContainer = new LinearLayout(this);
        mMainContainer.setOrientation(LinearLayout.VERTICAL);
        mMainContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMainContainer.setLayoutParams(layoutParams);
        // The column sits inside a ScrollView so that buttons beyond the screen height can still
        // be reached.
        scrollView.addView(mMainContainer);
        setContentView(scrollView);

        addTestButtons();
    }

    private void addTestButtons() {

        mMainContainer.addView(createTestButton("기본 alert", new TestAlertClickListener(this)));
        mMainContainer.addView(createTestButton("기본 confirm", new TestConfirmClickListener(this)));
    }

    private CustomButton createTestButton(String text, View.OnClickListener listener) {
        CustomButton testButton = new CustomButton(this);
        // Null or empty text falls back to the label "TEST".
        testButton.setText(text == null || text.isEmpty() ? "TEST" : text);

        testButton.setOnClickListener(listener);

        return testButton;
    }
}
