package app.response

import api.Operation

/**
 * Success Outcome, typed by the operation's data class; it holds no value.
 */
class DataSuccess<D : Operation.OperationData> : Outcome
