/*
 * Wraps the activity's shouldShowUserPrivacyGuide call in a Runnable so it can be posted or
 * scheduled.
 */
package com.cytebex.anyviewer.login

class ShowPrivacyGuideRunnable(private val activity: AMLoginActivity) : Runnable {
    override fun run() {
        activity.shouldShowUserPrivacyGuide()
    }
}
