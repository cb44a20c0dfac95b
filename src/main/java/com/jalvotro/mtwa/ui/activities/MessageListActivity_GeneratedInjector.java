/*
 * One-method interface that accepts a MessageListActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MessageListActivity_GeneratedInjector {
  void injectMessageListActivity(MessageListActivity messageListActivity);
}
