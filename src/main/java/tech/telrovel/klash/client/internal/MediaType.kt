package tech.telrovel.klash.client.internal

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** Media type used by the client. */
val MEDIA_TYPE: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
