/*
 * One-method interface that accepts a LikeArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface LikeArticlesActivity_GeneratedInjector {
  void injectLikeArticlesActivity(LikeArticlesActivity likeArticlesActivity);
}
