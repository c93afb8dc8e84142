package model

import app.content4.ParameterStore
import io.reactivex.subjects.BehaviorSubject

/**
 * The subject a content request publishes its metadata on; late subscribers get the last value.
 */
fun createMetadataSubject(): BehaviorSubject<ParameterStore> = BehaviorSubject.create()
