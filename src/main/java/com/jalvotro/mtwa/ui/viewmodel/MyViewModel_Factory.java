/*
 * Creates MyViewModel instances for Dagger. get() resolves the MyRepository provider, then the
 * AccountRepository provider, and passes both to newInstance, which calls the constructor in that
 * order. The field named myInfoRepositoryProvider holds the MyRepository provider, and each get()
 * call yields a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.AccountRepository;
import com.jalvotro.mtwa.repository.MyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyViewModel_Factory implements Factory<MyViewModel> {
  // This field holds a MyRepository provider despite its name, and it is resolved again on every
  // get().
  private final Provider<MyRepository> myInfoRepositoryProvider;

  // The account provider is resolved second, matching the constructor's second parameter.
  private final Provider<AccountRepository> accountRepositoryProvider;

  public MyViewModel_Factory(Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.myInfoRepositoryProvider = myInfoRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MyViewModel get() {
    return newInstance(myInfoRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  // The static create captures both providers and resolves neither until get() runs.
  public static MyViewModel_Factory create(Provider<MyRepository> myInfoRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MyViewModel_Factory(myInfoRepositoryProvider, accountRepositoryProvider);
  }

  // newInstance accepts already resolved repositories, so callers can construct the view model
  // without providers. The argument order must match the MyViewModel constructor.
  public static MyViewModel newInstance(MyRepository myInfoRepository,
      AccountRepository accountRepository) {
    return new MyViewModel(myInfoRepository, accountRepository);
  }
}
