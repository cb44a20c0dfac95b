/*
 * One-method interface that accepts an ArticleEditActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ArticleEditActivity_GeneratedInjector {
  void injectArticleEditActivity(ArticleEditActivity articleEditActivity);
}
