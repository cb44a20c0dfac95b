/*
 * One-method interface that accepts a WebViewActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
