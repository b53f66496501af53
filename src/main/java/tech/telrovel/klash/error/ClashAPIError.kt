/*
 * Models failures as a closed sealed hierarchy, so a `when` over ClashAPIError can be exhaustive:
 * ClientError variants carry a message plus a structured error payload, while DeserializationError
 * and RequestError carry only a message.
 */
package tech.telrovel.klash.error

/**
 * Clash API Errors.
 */
public sealed interface ClashAPIError {
    public val message: String

    public sealed interface ClientError: ClashAPIError {
        /**
         * Fully qualified because inside this interface the simple name ClientError resolves to
         * the nested interface itself, not the payload type.
         */
        public val error: tech.telrovel.klash.types.error.ClientError

        public data class BadRequest(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        public data class Forbidden(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        public data class NotFound(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        public data class TooManyRequests(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        public data class InternalServerError(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        public data class ServiceUnavailable(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError

        /**
         * Adding a variant here forces every exhaustive `when` over ClientError to handle it.
         */
        public data class Unknown(override val message: String, override val error: tech.telrovel.klash.types.error.ClientError) : ClientError
    }

    public data class DeserializationError(override val message: String) : ClashAPIError

    public data class RequestError(override val message: String) : ClashAPIError
}
