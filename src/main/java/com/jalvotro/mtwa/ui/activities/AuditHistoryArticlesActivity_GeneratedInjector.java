/*
 * One-method interface that accepts an AuditHistoryArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AuditHistoryArticlesActivity_GeneratedInjector {
  void injectAuditHistoryArticlesActivity(AuditHistoryArticlesActivity auditHistoryArticlesActivity);
}
