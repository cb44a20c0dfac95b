/*
 * Supplies ArticleViewModel instances to Dagger. get() resolves the ArticleRepository provider and
 * forwards the result to newInstance, which invokes the constructor, so each get() yields a new
 * view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.ArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  // The provider is held unresolved until get() runs, so the repository is only obtained when a
  // view model is actually built.
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public ArticleViewModel_Factory(Provider<ArticleRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ArticleViewModel get() {
    return newInstance(articleRepositoryProvider.get());
  }

  // The static create only wraps the provider, leaving the repository unresolved until get().
  public static ArticleViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticleViewModel_Factory(articleRepositoryProvider);
  }

  // newInstance is exposed statically so a caller holding a repository can skip the provider step.
  public static ArticleViewModel newInstance(ArticleRepository articleRepository) {
    return new ArticleViewModel(articleRepository);
  }
}
