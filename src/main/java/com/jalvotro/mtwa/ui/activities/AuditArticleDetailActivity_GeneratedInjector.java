/*
 * One-method interface that accepts an AuditArticleDetailActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AuditArticleDetailActivity_GeneratedInjector {
  void injectAuditArticleDetailActivity(AuditArticleDetailActivity auditArticleDetailActivity);
}
