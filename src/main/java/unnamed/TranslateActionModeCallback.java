/*
 * A text-selection action mode with a translate item. It inflates R.menu.translate_menu and, when
 * an item is clicked, sends the selected text of a CustomTextView to a translator app, or opens
 * that app's store page when it is not installed.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

public class TranslateActionModeCallback implements ActionMode.Callback{

    final BaseFragment fragment;
    final CustomTextView textView;
    MenuItem translateItem;

    public TranslateActionModeCallback(BaseFragment fragment, CustomTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.translate_menu, menu);
        // translateItem is looked up by R.id.translation and kept on the callback.
        translateItem = menu.findItem(R.id.translation);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // The clicked item is not checked, so any item in the mode's menu runs this path.
        PackageManager pm = fragment.getActivity().getPackageManager();

        // A null launch intent means the package is not installed, so the fragment's
        // openMarketPage is called instead.
        Intent launchIntent = pm.getLaunchIntentForPackage("com.google.android.apps.translate");
        if (launchIntent == null) {

            BaseFragment.openMarketPage(fragment, "com.google.android.apps.translate");

        } else {
            String translateText = textView.getText().toString();
            if (!TextUtils.isEmpty(translateText)) {
                // min and max let a selection made backwards work too: start 7 with end 2 and
                // start 2 with end 7 both give characters 2 to 6.
                translateText = translateText.substring(Math.min(textView.getSelectionStart(), textView
                        .getSelectionEnd()), Math.max(textView.getSelectionStart(), textView.getSelectionEnd()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setPackage("com.google.android.apps.translate");
                // The text travels as the q parameter of an http URI with tl fixed to pt, and
                // setPackage limits the intent to the translator package.
                intent.setData(new Uri.Builder().scheme("http").authority("translate.google.com")
                        .path("/m/translate")
                        .appendQueryParameter("q", translateText)
                        .appendQueryParameter("tl", "pt")
                        .build());
                fragment.mActivity.startActivity(intent);
            }

        }

        // Returning true marks the click as handled whether or not anything was launched.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        //no implementation
    }
}
