/*
 * Declares one void method through which an implementing component receives a
 * HotspotArticlesFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface HotspotArticlesFragment_GeneratedInjector {
  void injectHotspotArticlesFragment(HotspotArticlesFragment hotspotArticlesFragment);
}
