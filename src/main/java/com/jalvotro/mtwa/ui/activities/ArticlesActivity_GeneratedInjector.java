/*
 * One-method interface that accepts an ArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ArticlesActivity_GeneratedInjector {
  void injectArticlesActivity(ArticlesActivity articlesActivity);
}
