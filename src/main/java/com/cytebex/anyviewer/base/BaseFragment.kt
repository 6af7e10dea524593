/*
 * Base fragment that inflates its view binding by reflection from its type argument, then runs
 * three setup hooks in a fixed order once the view exists. The navigation helpers start activities
 * with push or pop animations while the app process is in the foreground. Otherwise they store one
 * pending request, which onStart replays and then clears. Opening the external browser shows the
 * loading HUD and sets a flag so that onStart hides it when the fragment comes back. It also wraps
 * progress HUD calls and makes EventBus registration idempotent.
 */
package com.cytebex.anyviewer.base

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.until.AMProgressHUD
import com.cytebex.anyviewer.until.AMWebViewActivity
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * T must be the type argument of the direct superclass, as in class HomeFragment:
 * BaseFragment<FragmentHomeBinding>(), because onCreateView reads it from there.
 */
abstract class BaseFragment<T: ViewBinding>: Fragment() {
    /**
     * Set only in onCreateView; reading it before then, or after inflation failed, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var BD:T
        protected set
    val bd: T
        get() = BD
    var rootView: View? = null

    /**
     * Pending navigation held while the app is in the background; push and pop store a request
     * only when none is pending, so later ones are dropped.
     */
    private var m_resumeActivity: Class<out AppCompatActivity>? = null
    private var m_resumeActivityAnimation:Boolean = false
    private var m_isPushResumeActivity = false
    private var m_hideLoadingOnStart = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the binding class given as the type argument through its static inflate(LayoutInflater)
        var superclass = javaClass.genericSuperclass
        (superclass as? ParameterizedType)?.let {
            // Only the direct superclass is inspected; if it is not parameterized, nothing is
            // inflated and null is returned.
            val mViewBindingClass = (superclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            try {

                val inflate = mViewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                // Static call with a null receiver, using the fragment's own layoutInflater and no
                // parent container.
                BD = inflate.invoke(null, layoutInflater) as T

                rootView = BD.root

            } catch (e: NoSuchMethodException) {
                // Failures are only printed, leaving BD uninitialized and rootView null.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content views are set up first so that the data and action hooks can rely on them.
        initContentView()
        initDataSource()
        initActions()
    }

    override fun onStart() {
        super.onStart()
        if (m_hideLoadingOnStart) {
            // Cleared before hiding so the HUD is dismissed only on the first start after
            // openBrowser.
            m_hideLoadingOnStart = false
            hideLoading()
        }
        m_resumeActivity?.let {
            if (m_isPushResumeActivity) {
                pushActivity(it, m_resumeActivityAnimation)
            } else {
                popActivity(it, m_resumeActivityAnimation)
            }

            // Reset after replaying so the same navigation does not fire again on the next start.
            m_resumeActivity = null
            m_resumeActivityAnimation = false
            m_isPushResumeActivity = false
        }
    }

    open fun initContentView() { }

    open fun initDataSource() { }

    open fun initActions() { }

    fun pushActivity(cls: Class<out AppCompatActivity>, animation: Boolean = true) {
        if (isRunningForeground()) {
            val intent = Intent(activity, cls)

            if (animation) {
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_in, R.anim.push_out).toBundle())
            } else {
                startActivity(intent)
            }
        } else {
            // In the background the request is deferred to onStart instead of being started now.
            if (m_resumeActivity == null) {
                m_resumeActivity = cls
                m_resumeActivityAnimation = animation
                m_isPushResumeActivity = true
            }
        }
    }

    fun pushActivity(intent: Intent, animation: Boolean = true) {
        // Unlike the Class overload, this one never checks the foreground state and starts at
        // once.
        if (animation) {
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_in, R.anim.push_out).toBundle())
        } else {
            startActivity(intent)
        }
    }

    fun popActivity(cls: Class<out AppCompatActivity>, animation: Boolean = true) {
        if (isRunningForeground()) {
            val intent = Intent(activity, cls)

            if (animation) {
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.pop_in, R.anim.pop_out).toBundle())
            } else {
                startActivity(intent)
            }
        } else {
            if (m_resumeActivity == null) {
                m_resumeActivity = cls
                m_resumeActivityAnimation = animation
                m_isPushResumeActivity = false
            }
        }
    }

    fun isRunningForeground(): Boolean {
        val am = activity?.getSystemService(AppCompatActivity.ACTIVITY_SERVICE) as ActivityManager
        // A null process list is treated as not foreground.
        val processes = am.runningAppProcesses ?: return false
        for (info in processes) {
            // True only when the foreground process is this app's own, matched by process name.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName == requireActivity().applicationInfo.processName) {
                return true
            }
        }

        return false
    }

    fun showLoading(msg: String?, isCancelable: Boolean = false) { AMProgressHUD.showLoading(msg, requireContext(), isCancelable) }

    fun hideLoading() { AMProgressHUD.hideLoading() }

    fun showMessage(msg: String) { AMProgressHUD.showMessage(msg, requireContext()) }

    fun showSuccess(msg: String, isCancelable: Boolean = false) { AMProgressHUD.showSuccess(msg, requireContext(), isCancelable) }

    fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        // The action string is the standard ACTION_VIEW, so the system chooses the app that
        // handles the URI.
        startActivity(Intent("android.intent.action.VIEW", uri))
        // The HUD covers the switch to the external app, and onStart hides it through
        // m_hideLoadingOnStart.
        showLoading("", false)
        m_hideLoadingOnStart = true
    }

    fun openBrowser(title: String, url: String) {
        // Opens the page in the in-app web view, passing the title and URL as extras.
        val intent = Intent(requireActivity(), AMWebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_in, R.anim.push_out).toBundle())
    }


    fun registerEventBus() {
        // The check keeps repeated calls from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
