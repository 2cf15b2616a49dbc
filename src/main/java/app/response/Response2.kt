package app.response

/**
 * Base of the result types: the Reply and Outcome kinds.
 */
interface Response2
