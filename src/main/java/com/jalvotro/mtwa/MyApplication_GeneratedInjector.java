package com.jalvotro.mtwa;

/**
 * Generated Component interface for {@link MyApplication}.
 */
public interface MyApplication_GeneratedInjector {
  /**
   * Injects the members of the given application instance from the singleton component.
   */
  void injectMyApplication(MyApplication myApplication);
}
