/*
 * Declares one void method through which an implementing component receives a
 * TopicArticlesFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface TopicArticlesFragment_GeneratedInjector {
  void injectTopicArticlesFragment(TopicArticlesFragment topicArticlesFragment);
}
