/*
 * Lists the three states a Resource's status takes, each set by one builder.
 */
package app.core.common.utils.resource

/** State of a [Resource]: the call finished, failed, or is still running. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
