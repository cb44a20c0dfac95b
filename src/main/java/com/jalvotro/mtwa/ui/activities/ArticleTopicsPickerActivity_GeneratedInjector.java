/*
 * One-method interface that accepts an ArticleTopicsPickerActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ArticleTopicsPickerActivity_GeneratedInjector {
  void injectArticleTopicsPickerActivity(ArticleTopicsPickerActivity articleTopicsPickerActivity);
}
