/*
 * Carries the include, exclusion and range lists for a forced update; null when absent.
 */
package com.cytebex.anyviewer.root

class AMForceUpdate {
    var version: AMNotificationVersionInfo? = null
}
