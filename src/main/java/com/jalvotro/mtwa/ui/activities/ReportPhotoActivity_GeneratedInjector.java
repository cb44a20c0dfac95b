/*
 * One-method interface that accepts a ReportPhotoActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ReportPhotoActivity_GeneratedInjector {
  void injectReportPhotoActivity(ReportPhotoActivity reportPhotoActivity);
}
