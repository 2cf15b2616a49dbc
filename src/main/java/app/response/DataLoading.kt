package app.response

import api.Operation

/**
 * Loading Outcome, typed like DataSuccess; it holds no value of its own.
 */
class DataLoading<D : Operation.OperationData> : Outcome
