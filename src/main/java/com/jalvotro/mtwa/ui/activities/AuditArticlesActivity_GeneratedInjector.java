/*
 * One-method interface that accepts an AuditArticlesActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AuditArticlesActivity_GeneratedInjector {
  void injectAuditArticlesActivity(AuditArticlesActivity auditArticlesActivity);
}
