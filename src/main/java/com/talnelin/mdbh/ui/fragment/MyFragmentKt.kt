/*
 * Builds the personal "mine" screen: it fills the user, version and server labels, wires each menu
 * row to a web page or browser, and handles logging out and switching between the test and
 * production servers. initView and onResume read the user's name and organisation from
 * GlobalCache, while initListener takes menu titles and target locations from JscMenuSource. The
 * server choice is kept as the boolean "is_release" in SPUtil storage, and the two radio buttons
 * mirror it. changeServerTip either commits a new value, logs out and ends the process, or
 * restores the buttons from storage. loginOut is shared by the exit button and the server switch.
 */
package com.talnelin.mdbh.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.talnelin.mdbh.base.BaseKotlinFragment
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.FragmentMineBinding
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.util.SPUtil
import com.talnelin.mdbh.main.util.Utils
import com.talnelin.mdbh.main.view.LoginActivity
import com.talnelin.mdbh.main.view.activity.CommonWebViewActivity
import com.talnelin.mdbh.main.view.activity.FeedBackWebviewActivity
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity
import com.talnelin.mdbh.model.JscMenuSource
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.util.isProd
import com.talnelin.mdbh.utils.openBrowser
import com.talnelin.nim.YtoNimSDK
import java.util.HashSet

/**
 * Overrides the initView, initData and initListener hooks of BaseKotlinFragment and reads and
 * writes every view through the binding below.
 */
class MyFragmentKt : BaseKotlinFragment(R.layout.fragment_mine) {

    private val binding: FragmentMineBinding by FragmentViewBinding(FragmentMineBinding::class.java, this)


    override fun initView() {

        binding.tvVersion.text = GlobalCache.getMdbhInfo().userName
        binding.tvPosition.text = GlobalCache.getMdbhInfo().myOrgName

        // Formats the app version name into the label, so a version name of 1.2.3 shows as
        // 版本号：1.2.3.
        binding.tvVersion.text = String.format(
            "版本号：%s",
            Utils.getAppVersionName(activity)
        )

        // Each radio label shows the base URL of its environment, so the user can see where each
        // choice points.
        binding.rbTestServer.text = String.format("测试环境： %s", MDBHUrl.DEV_URL)
        binding.rbReleaseServer.text = String.format("生产环境：%s", MDBHUrl.RELEASE_URL)

        // 仅非生产包显示环境切换
        binding.llChangeServer.visibility = if (!requireContext().isProd()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Selects the radio button that matches the stored "is_release" flag; a false flag selects
        // the test server.
        if (SPUtil.getInstance()
                .setSpName(MDBHApplication.getInstance().applicationContext)
                .getBoolean("is_release")
        ) {
            binding.rbTestServer.isChecked = false
            binding.rbReleaseServer.isChecked = true
        } else {
            binding.rbTestServer.isChecked = true
            binding.rbReleaseServer.isChecked = false
        }
    }

    /**
     * Nothing is loaded here; all shown data comes from caches read in initView, onResume and
     * initListener.
     */
    override fun initData() {
    }


    /**
     * 切换服务器提示
     */
    private fun changeServerTip(isRelease: Boolean) {
        // Clicking a radio button has already checked it before this dialog opens, so both buttons
        // set the pair again: confirm stores the new choice and cancel restores the stored one.
        val builder = AlertDialog.Builder(context)
            .setTitle(
                if (isRelease) {
                    "即将为你切换为生产环境"
                } else {
                    "即将为你切换为测试环境"
                }
            ).setMessage("确定切换环境后，程序将自动退出登录，需要重新启动应用手动登录！")
            .setPositiveButton("确定") { dialog, _ ->
                dialog!!.dismiss()
                // 执行退出登录操作
                loginOut()

                // 切换环境
                MDBHApiUtil.restApi()

                MDBHApplication.getInstance().setIntervalRefreshReal(false)

                // The flag is written before the process exits, so the next launch sees the chosen
                // environment when initView reads the same key.
                if (isRelease) {
                    SPUtil.getInstance()
                        .setSpName(MDBHApplication.getInstance().applicationContext)
                        .setBoolean("is_release", true)
                    binding.rbReleaseServer.isChecked = true
                    binding.rbTestServer.isChecked = false
                } else {
                    SPUtil.getInstance()
                        .setSpName(MDBHApplication.getInstance().applicationContext)
                        .setBoolean("is_release", false)

                    binding.rbReleaseServer.isChecked = false
                    binding.rbTestServer.isChecked = true
                }

                // Finishes the activity, then ends the whole process 200 ms later from a Handler
                // on the click's thread, so the user must start the app again.
                requireActivity().finish()
                Handler().postDelayed({
                    System.exit(-1)
                }, 200)
            }
            .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->

                dialog.dismiss()

                // Cancel re-reads "is_release" and re-selects the matching button, undoing the
                // check that the click already made.
                if (SPUtil.getInstance()
                        .setSpName(MDBHApplication.getInstance().applicationContext)
                        .getBoolean("is_release")
                ) {
                    binding.rbTestServer.isChecked = false
                    binding.rbReleaseServer.isChecked = true
                } else {
                    binding.rbTestServer.isChecked = true
                    binding.rbReleaseServer.isChecked = false
                }


            }
        builder.create().show()
    }

    /**
     * 退出登录操作
     */
    private fun loginOut() {
        // Resets per-user state: the GPT guide is set to show again, menu data is cleared, the
        // login and fingerprint flags become false, and search history is emptied, followed by the
        // messaging logout.
        MMKVConstants.showGptGuide = true
        // 清除全局缓存中的数据
        JscMenuSource.clear()
        SPUtil.getInstance().setSpName(activity).setBoolean("loginSate", false)
        SPUtil.getInstance().setSpName(activity).setBoolean("fingerPrintSwitch", false)

        // An empty set overwrites the stored search history instead of removing the key.
        val list: MutableSet<String> = HashSet()
        SPUtil.getInstance().setSpName(activity).setMapString("history_search_record", list)

        logoutNiM()
    }

    //    退出即时通讯
    private fun logoutNiM() {
        // Signs out of the instant-messaging SDK as the last logout step.
        YtoNimSDK.logout()

    }

    /**
     * Reloads name and organisation each time the fragment resumes, so changes made to GlobalCache
     * elsewhere appear on return.
     */
    override fun onResume() {
        super.onResume()
        binding.tvName.text = GlobalCache.getMdbhInfo().userName
        binding.tvPosition.text = GlobalCache.getMdbhInfo().myOrgName
    }

    override fun initListener() {
        // Each row's title is read from JscMenuSource when listeners are set up, while its
        // location is read again inside the click lambda at click time.
        binding.tvCalender.text = JscMenuSource.ytoCalendarMenu.menuName
        binding.rlCalender.setOnClickListener {
            // activity?.run skips the click when the fragment has no activity; rows that use
            // requireActivity throw in that case instead.
            activity?.run {
                startActivity(
                    Intent(
                        this,
                        WebViewCalendarActivity::class.java
                    ).apply {
                        putExtra(
                            "URL",
                            JscMenuSource.ytoCalendarMenu.location
                        )
                    }
                )
            }
        }

        binding.tvYtoHelper.text = JscMenuSource.ytoHelperMenu.menuName
        binding.rlYtoHelper.setOnClickListener {
            activity?.run {
                startActivity(
                    Intent(this, CommonWebViewActivity::class.java).apply {
                        putExtra(
                            "URL",
                            JscMenuSource.ytoHelperMenu.location
                        )
                    }
                )
            }
        }
        binding.tvYtoTask.text = JscMenuSource.ytoTaskMenu.menuName
        binding.rlYtoTask.setOnClickListener {
            // Opens the task page through CommonWebViewActivity.start with true and an empty
            // string, whose meaning that method defines.
            CommonWebViewActivity.start(
                this.requireActivity(),
                JscMenuSource.ytoTaskMenu.location,
                true,
                ""
            )
        }

        binding.tvUserFeedback.text = JscMenuSource.ytoFeedbackMenu.menuName
        binding.rlUserFeedback.setOnClickListener {
            // Joins the access token with & if the location already has a query and with ?
            // otherwise; for example /f?a=1 becomes /f?a=1&accessToken=T and /f becomes
            // /f?accessToken=T.
            val url = if (JscMenuSource.ytoFeedbackMenu.location.contains("?")) {
                JscMenuSource.ytoFeedbackMenu.location + "&accessToken=" + GlobalCache.getMdbhInfo().accessToken
            } else {
                JscMenuSource.ytoFeedbackMenu.location + "?accessToken=" + GlobalCache.getMdbhInfo().accessToken
            }
            activity?.run {
                startActivity(
                    Intent(this, FeedBackWebviewActivity::class.java).apply {
                        // FeedBackWebviewActivity receives lowercase "url" and "title" extras,
                        // unlike the "URL" key used for the other web rows.
                        putExtra("url", url)
                        putExtra("title", JscMenuSource.ytoFeedbackMenu.menuName)
                    }
                )
            }
        }
        binding.tvInformationSafety.text = JscMenuSource.ytoSafeMenu.menuName
        binding.rlInformationSafety.setOnClickListener {
            // Uses the same query joining as the feedback row, but the parameter is named token
            // and source=JSC is always appended last.
            val url = if (JscMenuSource.ytoSafeMenu.location.contains("?")) {
                JscMenuSource.ytoSafeMenu.location + "&token=" + GlobalCache.getMdbhInfo().accessToken + "&source=JSC"
            } else {
                JscMenuSource.ytoSafeMenu.location + "?token=" + GlobalCache.getMdbhInfo().accessToken + "&source=JSC"
            }
            activity?.run {
                startActivity(Intent(this, CommonWebViewActivity::class.java).apply {
                    putExtra("URL", url)
                })
            }
        }

        binding.tvYtoVoice.text = JscMenuSource.ytoVoiceMenu.menuName
        binding.rlYtoVoice.setOnClickListener {
            CommonWebViewActivity.start(
                this.requireActivity(),
                JscMenuSource.ytoVoiceMenu.location,
                true,
                ""
            )
        }


        // Opens the download page in an external browser through openBrowser rather than an in-app
        // web view.
        binding.rlQrcodeDownload.setOnClickListener {
            requireActivity().openBrowser("https://cdn.example/web/jsc.html")
        }


        // A click here only asks for confirmation; the stored environment changes only if the
        // dialog is confirmed.
        binding.rbTestServer.setOnClickListener {
            changeServerTip(false)
        }

        binding.rbReleaseServer.setOnClickListener {
            changeServerTip(true)
        }



        // Logs out, opens LoginActivity and then finishes the host activity, so going back does
        // not return to this screen.
        binding.btnExit.setOnClickListener {
            loginOut()
            activity?.run {
                startActivity(
                    Intent(this, LoginActivity::class.java)
                )

            }
            activity?.finish()

        }
    }
}
