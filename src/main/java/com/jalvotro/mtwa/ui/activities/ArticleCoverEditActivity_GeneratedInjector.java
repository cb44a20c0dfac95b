/*
 * One-method interface that accepts an ArticleCoverEditActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ArticleCoverEditActivity_GeneratedInjector {
  void injectArticleCoverEditActivity(ArticleCoverEditActivity articleCoverEditActivity);
}
