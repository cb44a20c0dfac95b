/*
 * One-method interface that accepts a SearchActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
