/*
 * One-method interface that accepts a SplashActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
