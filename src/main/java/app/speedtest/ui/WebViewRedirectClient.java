/*
 * WebViewClient that keeps navigation inside the WebView. Both callbacks load the requested URL in
 * the same view and return true, so no link opens another app. Every mode behaves the same.
 */
package app.speedtest.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewRedirectClient extends WebViewClient {
    public final int mode;

    public WebViewRedirectClient(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        switch (this.mode) {
            case 0:
                view.loadUrl(url);
                return true;
            default:
                view.loadUrl(url);
                return true;
        }
    }

    /**
     * String-based callback that platforms before the WebResourceRequest overload (API 24) call
     * instead; it gives the same result.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0:
                view.loadUrl(url);
                return true;
            default:
                view.loadUrl(url);
                return true;
        }
    }
}
