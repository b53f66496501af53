package tech.telrovel.klash.client.internal

import kotlinx.serialization.Serializable

/**
 * Wrapper over response to get keys.
 */
@Serializable
data class KeyList(
  val keys: List<Key> = emptyList(),
) {

  /**
   * Static methods for [KeyList].
   */
  companion object
}
