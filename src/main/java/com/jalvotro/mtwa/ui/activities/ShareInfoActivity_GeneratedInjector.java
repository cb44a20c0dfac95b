/*
 * One-method interface that accepts a ShareInfoActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ShareInfoActivity_GeneratedInjector {
  void injectShareInfoActivity(ShareInfoActivity shareInfoActivity);
}
