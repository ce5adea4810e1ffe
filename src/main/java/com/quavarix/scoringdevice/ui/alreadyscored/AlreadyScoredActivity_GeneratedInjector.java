/*
 * Declares the hook through which AlreadyScoredActivity receives its injected members.
 */
package com.quavarix.scoringdevice.ui.alreadyscored;

public interface AlreadyScoredActivity_GeneratedInjector {
  void injectAlreadyScoredActivity(AlreadyScoredActivity alreadyScoredActivity);
}
