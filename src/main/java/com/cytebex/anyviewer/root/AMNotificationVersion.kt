/*
 * Groups version lists for Android, iOS and Mac, each of which may be null.
 */
package com.cytebex.anyviewer.root

class AMNotificationVersion {
    var android : AMNotificationVersionInfo? = null
    var ios : AMNotificationVersionInfo? = null
    var mac : AMNotificationVersionInfo? = null
}
