/*
 * Creates AuditViewModel instances for Dagger. get() obtains an AuditRepository from the stored
 * provider and hands it to newInstance, which runs the constructor, so every get() call builds a
 * new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.AuditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuditViewModel_Factory implements Factory<AuditViewModel> {
  // The provider is resolved on each get(), so repository sharing follows the provider's scoping.
  private final Provider<AuditRepository> auditRepositoryProvider;

  public AuditViewModel_Factory(Provider<AuditRepository> auditRepositoryProvider) {
    this.auditRepositoryProvider = auditRepositoryProvider;
  }

  @Override
  public AuditViewModel get() {
    return newInstance(auditRepositoryProvider.get());
  }

  // The static create wraps the provider and leaves the repository unresolved until get().
  public static AuditViewModel_Factory create(Provider<AuditRepository> auditRepositoryProvider) {
    return new AuditViewModel_Factory(auditRepositoryProvider);
  }

  public static AuditViewModel newInstance(AuditRepository auditRepository) {
    return new AuditViewModel(auditRepository);
  }
}
