/*
 * One-method interface that accepts a SettingsActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
