/*
 * One-method interface that accepts a ShakeActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ShakeActivity_GeneratedInjector {
  void injectShakeActivity(ShakeActivity shakeActivity);
}
