/*
 * One-method interface that accepts a MainActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
