/*
 * Ties the WebView's page lifecycle to PrivacyActivity's progressBar: onPageStarted shows it and
 * onPageFinished hides it, while link clicks are sent back into the same view.
 */
package listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennolor.infotech.internetspeedmeter.activities.PrivacyActivity;

/**
 * Kind 0: the privacy screen's WebView client; the progress bar shows while a page loads, and
 * links open in the same WebView.
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyActivity activity;
    public final int kind;

    public PrivacyWebViewClient(PrivacyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
