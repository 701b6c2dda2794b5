/*
 * Holds two internal string constants, each equal to its own name.
 */
package co.rallaro.remoteconfig

internal object Constant {
  const val REMOTE_CONFIG_WORK_NAME = "REMOTE_CONFIG_WORK_NAME"
  const val REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME = "REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME"
}
