package app.callbacks;

import app.results.Result;

/** Callback that receives a result. */
public interface ResultCallback {

  /**
   * The interface has a single abstract method, so a lambda or method reference can implement it.
   */
  void onResult(Result result);

}
