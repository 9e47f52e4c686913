/*
 * Handles download requests from a WebAdView's web content by wrapping the URL in an Intent and
 * starting it from the view's context. Only the URL is used; user agent, content disposition, MIME
 * type and length are ignored.
 */
package com.quanoren.placement.adview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {
    private WebAdView host;

    DownloadStartListener(WebAdView webAdView) {
        host = webAdView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decodeXorString(new byte[]{}, ""), uri);
        host.getContext().startActivity(intent);
    }
}
