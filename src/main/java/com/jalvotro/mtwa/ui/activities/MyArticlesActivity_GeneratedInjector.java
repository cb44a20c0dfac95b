/*
 * One-method interface that accepts a MyArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MyArticlesActivity_GeneratedInjector {
  void injectMyArticlesActivity(MyArticlesActivity myArticlesActivity);
}
