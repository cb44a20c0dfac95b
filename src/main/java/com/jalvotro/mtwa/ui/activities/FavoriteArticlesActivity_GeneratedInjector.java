/*
 * One-method interface that accepts a FavoriteArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface FavoriteArticlesActivity_GeneratedInjector {
  void injectFavoriteArticlesActivity(FavoriteArticlesActivity favoriteArticlesActivity);
}
