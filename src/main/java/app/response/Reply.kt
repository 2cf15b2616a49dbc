/*
 * Marker interface under Response2 that the Reply classes in this package implement.
 */
package app.response

interface Reply : Response2
