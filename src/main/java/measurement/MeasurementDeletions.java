/*
 * Factory helper that returns a new DeletionRequest.Builder on each call.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;

public final class MeasurementDeletions {
  public static DeletionRequest.Builder createBuilder() {
    return new DeletionRequest.Builder();
  }
}
