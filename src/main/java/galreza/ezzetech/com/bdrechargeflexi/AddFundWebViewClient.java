/*
 * Keeps each link the add-fund page follows inside the same WebView. While a page loads, the
 * activity's progress bar replaces the page, and onPageFinished swaps them back.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AddFundWebViewClient extends WebViewClient
{

	final AddFundActivity activity;

	AddFundWebViewClient(AddFundActivity addfundactivity)
    {
		super();
		activity = addfundactivity;
	}

	public void onPageFinished(WebView webview, String s)
	{
		super.onPageFinished(webview, s);
		activity.progressBar.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
	}

	/**
	 * Calling loadUrl and returning true tells the WebView the navigation is handled here, so the
	 * link opens in this view.
	 */
	public boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		webview.loadUrl(s);
		return true;
	}
}
