/*
 * Declares one void method through which an implementing component receives a
 * RecommendArticlesFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface RecommendArticlesFragment_GeneratedInjector {
  void injectRecommendArticlesFragment(RecommendArticlesFragment recommendArticlesFragment);
}
