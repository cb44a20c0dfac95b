/*
 * One-method interface that accepts a FeedbackActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
