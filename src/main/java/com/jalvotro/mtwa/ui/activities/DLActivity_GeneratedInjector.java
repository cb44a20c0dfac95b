/*
 * One-method interface that accepts a DLActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface DLActivity_GeneratedInjector {
  void injectDLActivity(DLActivity dLActivity);
}
