/*
 * One-method interface that accepts a StickerViewActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface StickerViewActivity_GeneratedInjector {
  void injectStickerViewActivity(StickerViewActivity stickerViewActivity);
}
