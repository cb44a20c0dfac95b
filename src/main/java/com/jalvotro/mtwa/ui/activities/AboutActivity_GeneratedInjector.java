/*
 * One-method interface that accepts an AboutActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
