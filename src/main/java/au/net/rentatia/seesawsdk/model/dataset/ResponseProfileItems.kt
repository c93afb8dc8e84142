package au.net.rentatia.seesawsdk.model.dataset

/**
 * The user's data set: field name to value.
 */
class ResponseProfileItems : HashMap<String, String>()
