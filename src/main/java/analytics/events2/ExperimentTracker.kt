package analytics.events2

import analytics.events.Experiment

/**
 * Interface for tracking experiments and A/B tests
 */
interface ExperimentTracker {
    /**
     * Track experiment events
     * @param experimentArgs Experiment arguments
     */
    fun trackExperiment(experimentArgs: Experiment)
}
