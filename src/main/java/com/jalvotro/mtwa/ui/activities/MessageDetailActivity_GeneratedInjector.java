/*
 * One-method interface that accepts a MessageDetailActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MessageDetailActivity_GeneratedInjector {
  void injectMessageDetailActivity(MessageDetailActivity messageDetailActivity);
}
