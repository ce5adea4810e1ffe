/*
 * Declares the method a Hilt component calls to inject LoginActivity fields.
 */
package com.quavarix.scoringdevice.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
