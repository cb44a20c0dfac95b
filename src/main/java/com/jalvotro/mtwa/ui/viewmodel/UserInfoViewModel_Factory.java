/*
 * Builds UserInfoViewModel instances for Dagger from two providers, one for MyRepository and one
 * for AccountRepository. Each get() asks both providers for a value, in that order, and passes the
 * two to the constructor. Every call therefore yields a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.AccountRepository;
import com.jalvotro.mtwa.repository.MyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  private final Provider<MyRepository> myInfoRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public UserInfoViewModel_Factory(Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public UserInfoViewModel get() {
    // The providers are resolved here on each call, not at construction, so the repositories are
    // fetched only when a view model is requested.
    return newInstance(myInfoRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static UserInfoViewModel_Factory create(
      Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new UserInfoViewModel_Factory(myInfoRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Arguments follow the constructor's order: MyRepository first, then AccountRepository.
   */
  public static UserInfoViewModel newInstance(MyRepository myInfoRepository,
      AccountRepository accountRepository) {
    return new UserInfoViewModel(myInfoRepository, accountRepository);
  }
}
