/*
 * Declares one void method through which an implementing component receives an
 * ArticleDownloadingDialogFragment.
 */
package com.jalvotro.mtwa.ui.dialog;

public interface ArticleDownloadingDialogFragment_GeneratedInjector {
  void injectArticleDownloadingDialogFragment(
      ArticleDownloadingDialogFragment articleDownloadingDialogFragment);
}
