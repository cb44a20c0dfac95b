/*
 * One-method interface that accepts a TextStickerInputActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface TextStickerInputActivity_GeneratedInjector {
  void injectTextStickerInputActivity(TextStickerInputActivity textStickerInputActivity);
}
