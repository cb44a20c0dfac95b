/*
 * Builds TopicViewModel instances for Dagger. Each get() asks the stored provider for a
 * TopicRepository and passes it to the constructor, so every call yields a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.TopicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicViewModel_Factory implements Factory<TopicViewModel> {
  private final Provider<TopicRepository> topicRepositoryProvider;

  public TopicViewModel_Factory(Provider<TopicRepository> topicRepositoryProvider) {
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  @Override
  public TopicViewModel get() {
    return newInstance(topicRepositoryProvider.get());
  }

  public static TopicViewModel_Factory create(
      Provider<TopicRepository> topicRepositoryProvider) {
    return new TopicViewModel_Factory(topicRepositoryProvider);
  }

  /**
   * Constructs straight from a resolved repository, without a provider; get() delegates here after
   * resolving one.
   */
  public static TopicViewModel newInstance(TopicRepository topicRepository) {
    return new TopicViewModel(topicRepository);
  }
}
