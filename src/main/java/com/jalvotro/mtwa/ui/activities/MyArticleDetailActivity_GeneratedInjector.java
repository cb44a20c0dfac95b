/*
 * One-method interface that accepts a MyArticleDetailActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MyArticleDetailActivity_GeneratedInjector {
  void injectMyArticleDetailActivity(MyArticleDetailActivity myArticleDetailActivity);
}
