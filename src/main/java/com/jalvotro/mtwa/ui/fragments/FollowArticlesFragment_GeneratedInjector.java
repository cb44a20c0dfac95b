/*
 * Declares one void method through which an implementing component receives a
 * FollowArticlesFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface FollowArticlesFragment_GeneratedInjector {
  void injectFollowArticlesFragment(FollowArticlesFragment followArticlesFragment);
}
