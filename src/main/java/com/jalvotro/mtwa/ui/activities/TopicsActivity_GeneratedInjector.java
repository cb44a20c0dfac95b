/*
 * One-method interface that accepts a TopicsActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface TopicsActivity_GeneratedInjector {
  void injectTopicsActivity(TopicsActivity topicsActivity);
}
