/*
 * One-method interface that accepts an ArticleDetailActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ArticleDetailActivity_GeneratedInjector {
  void injectArticleDetailActivity(ArticleDetailActivity articleDetailActivity);
}
