/*
 * Keeps the banner page inside the WebView and sends every other link to an outside app.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbenor.internetcheckapp.integration.banner.BannerView;

public
class BannerWebViewClient
extends WebViewClient
{
    public
    BannerWebViewClient(
            final BannerView bannerView
    )
    {
        this.bannerView = bannerView;
    }

    @Override
    public
    boolean shouldOverrideUrlLoading(
            final WebView view
            , final String url
    )
    {
        boolean isProceed = false;
        if(!TextUtils.isEmpty(url)) {
            final Uri uri = Uri.parse(url);
            final String path = uri.getPath();
            // Only a path equal to the banner page stays here. Any other non-empty URL, even one
            // on a different path of the same host, goes to an ACTION_VIEW intent and is reported
            // as handled.
            if(!"/contents/banner/banner.html".equals(path)) {
                isProceed = true;
                final Intent intent = new Intent(
                        Intent.ACTION_VIEW
                        , uri);
                bannerView.getContext().startActivity(intent);
            }
        }
        if(isProceed) {
            return true;
        }

        // Empty URLs and the banner page itself fall through to the default handling, which lets
        // the WebView load them.
        return super.shouldOverrideUrlLoading(view, url);
    }

    final BannerView bannerView;
}
