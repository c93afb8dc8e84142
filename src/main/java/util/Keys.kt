package util

/** Names of the stories SDK's stored preferences and launch extras. */
object Keys {
    fun tutorialKey() = "storifyme_tutorial"

    fun dynamicDataKey() = "storifyme_dynamic_data"

    fun extraParamsKey() = "storifyme_extra_params"
}
