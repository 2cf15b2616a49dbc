/*
 * Marker interface under Response2 that DataLoading, DataSuccess and Empty implement.
 */
package app.response

interface Outcome : Response2
