/*
 * Runs the launch screen: it gates start-up on the privacy agreement, then loads remote config,
 * initialises the ad layer, and either shows a splash ad or waits a fixed delay before opening
 * MainActivity. Config loading calls initLuck, whose success sets luckReady through onLuckReady.
 * startSplash and onLuckReady each check the other's flag, so the ad decision runs once, whichever
 * side finishes second. mainHandler carries the 5 s and 2 s fallback jumps, and adHandler carries
 * the 5 s ad timeout. Every path ends in jumpMain, which canJump limits to a single navigation.
 */
package com.zj.bus.yunlian.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.MapsInitializer
import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.linser.NetListener
import com.lorretec.provider.callback.ClassifyListener
import com.lorretec.provider.callback.ResourceCallback
import com.lorretec.provider.luck.LuckWork
import com.lorretec.provider.tools.LuckResult
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.platform.sdk.SdkManager
import com.portal.main.MainActivity
import com.portal.main.base.BaseActivity
import com.zj.bus.yunlian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appkit.state.core.AppState
import appkit.prefs.core.PrefsStore
import appkit.util.core.ChannelHelper
import appkit.util.core.ResourceLookup
import appkit.net.core.AdShowHelper
import appkit.dialog.core.ui.view.privacy.AgreementDialog

class SplashActivityZs : BaseActivity() {

    /**
     * Set to false by the first jumpMain call, so later timers or ad callbacks that also call
     * jumpMain do nothing.
     */
    private var canJump = true
    /**
     * Set when the splash ad reports onShow; onClose uses it to jump at once after a shown ad
     * instead of waiting 2 s.
     */
    private var adShowing = false
    /**
     * Tab index passed on to MainActivity; startSplash reads it from the launching intent's
     * "index" extra, defaulting to 0.
     */
    private var targetIndex = 0
    private val mainHandler = Handler()
    /**
     * Reads targetIndex when it runs, not when it is created, so the value set in startSplash is
     * the one used.
     */
    private val jumpRunnable = Runnable { jumpMain(targetIndex) }
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * luckReady records that ad-layer init succeeded; waitLuck records that startSplash ran before
     * that and left the ad decision to onLuckReady.
     */
    private var luckReady = false
    private var waitLuck = false
    private val adHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all three queues stops pending fallback or timeout runnables from starting
        // MainActivity after this activity is gone.
        uiHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        adHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 屏蔽返回键
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 在展示协议弹窗之前就初始化协议链接
        setupAgreements()
        // A stored agreement skips the dialog; otherwise start-up waits for the user, and
        // disagreeing finishes the activity with no other work done.
        if (AppState.instance.isAgreed()) {
            startSplash()
        } else {
            AgreementDialog.show(this, object : AgreementDialog.Listener {
                override fun onDisagree() {
                    finish()
                }

                override fun onAgree() {
                    AppState.instance.setAgreed(true)
                    // The agreement upload only happens when this preference flag is set.
                    if (PrefsStore.getBoolean("agreementDialogIsClick")) {
                        BasisTask.uploadClickPriAgree()
                    }
                    (SdkManager.instance.getSdk() as SdkManager).start()
                    startSplash()
                }
            })
        }
    }

    fun startSplash() {
        loadConfig()
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        findViewById<LottieAnimationView>(R.id.acknon_mzjrm).setVisibility(View.VISIBLE)
        findViewById<LottieAnimationView>(R.id.acknon_mzjrm).playAnimation()
        fetchAccount()
        targetIndex = intent.getIntExtra("index", 0)
        // This 5 s fallback ensures navigation even if config, ad init or the ad never answer;
        // later branches replace it with a 2 s delay or cancel it when an ad loads.
        mainHandler.postDelayed(jumpRunnable, 5000)
        reportEvent()
        // Ad init already succeeded, so decide now: with both switches on the ad loads; with
        // either off the fallback is shortened to 2 s.
        if (luckReady) {
            waitLuck = false
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                loadAd()
            } else {
                mainHandler.removeCallbacks(jumpRunnable)
                mainHandler.postDelayed(jumpRunnable, 2000)
            }
        } else {
            // Ad init is still pending, so onLuckReady makes the same decision when it arrives.
            waitLuck = true
        }
    }

    private fun fetchAccount() {
        // On success the two credentials are stored under lookup keys and initData, which is empty
        // in this class, is called; errors are ignored.
        KeyInfro.getAcccount("exampleapp", false, "examplevendor", object : AccountCallBack() {
            override fun zijieInfro(ak: String, sk: String) {
                ResourceLookup.put("huoshan_ak", ak)
                ResourceLookup.put("huoshan_sk", sk)
                initData()
            }

            override fun error() {}
        })
    }

    private fun loadConfig() {
        BasisTask.getConfAll(object : NetListener() {
            // Ad init starts from here, so the switch checks in initLuck run only after the config
            // request has finished.
            override fun onFinish() {
                initLuck()
            }
        })
    }

    private fun onLuckReady() {
        luckReady = true
        // Acts only if startSplash already ran; otherwise startSplash will see luckReady itself.
        if (waitLuck) {
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                loadAd()
            } else {
                mainHandler.removeCallbacks(jumpRunnable)
                mainHandler.postDelayed(jumpRunnable, 2000)
            }
        }
    }

    private fun loadAd() {
        // The splash fallback is cancelled because adHandler's own 5 s timeout now bounds the wait
        // for the ad to show.
        mainHandler.removeCallbacks(jumpRunnable)
        LuckWork.loadS(this,
            BasisTask.getBasisEntryByPID(
                BasisTask.decryption(BasisTask.BASIS_ZERO)),
            findViewById<FrameLayout>(R.id.kgxxf_tkbdpv_vhwjyq), true,
            object : ResourceCallback() {
                // After a shown ad the user goes straight on; a close without a show re-arms the 2
                // s fallback.
                override fun onClose() {
                    adHandler.removeCallbacksAndMessages(null)
                    if (adShowing) {
                        jumpMain(targetIndex)
                    } else {
                        mainHandler.postDelayed(jumpRunnable, 2000)
                    }
                }

                override fun onShow() {
                    // Once the ad is visible the timeout is dropped, so navigation then waits for
                    // onClose.
                    adHandler.removeCallbacksAndMessages(null)
                    adShowing = true
                }
            })
        // If onShow does not arrive within 5 s, jumpMain runs; canJump stops a second jump if
        // onClose comes later.
        adHandler.removeCallbacksAndMessages(null)
        adHandler.postDelayed(Runnable { jumpMain(targetIndex) }, 5000)
    }

    private fun initLuck() {
        // When either switch is off, ad init is skipped and the jump comes 2 s later; an init
        // error below does the same.
        BasisTask.uploadLaunchAndBj()
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            LuckResult.init(applicationContext,
                object : ClassifyListener() {
                    override fun error(s: String?) {
                        mainHandler.removeCallbacks(jumpRunnable)
                        mainHandler.postDelayed(jumpRunnable, 2000)
                    }

                    override fun success() {
                        onLuckReady()
                    }
                })
        } else {
            mainHandler.removeCallbacks(jumpRunnable)
            mainHandler.postDelayed(jumpRunnable, 2000)
        }
    }

    private fun jumpMain(index: Int) {
        // Several timers and callbacks can each reach here, so only the first call navigates;
        // finish removes the splash from the back stack.
        if (canJump) {
            canJump = false
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("index", index)
            startActivity(intent)
            finish()
        }
    }

    private fun reportEvent() {
        BasisTask.exeTaskEventResultBoolen(null, 5)
    }

    private fun setupAgreements() {
        // One channel value gets fixed agreement links set at once; every other channel fetches
        // them on an IO coroutine, so those keys are filled in asynchronously.
        val channel = ChannelHelper.getChannel(this)
        if ("baidu" == channel) {
            ResourceLookup.put("privacy_agreement", "https://h5.examplevendor.example/protocol-config/exampleapp/cf4252b70f924e57aa6b92b84d665ded.html")
            ResourceLookup.put("user_agreement", "https://h5.examplevendor.example/protocol-config/exampleapp/c63aeb75b7dd4310b9d27789fa2e2d8a.html")
            ResourceLookup.put("sdk_list_agreement", "https://h5.examplevendor.example/protocol-config/exampleapp/422d7ea39afe448898c771c2d5652ef5.html")
            ResourceLookup.put("detailed_list_agreement", "https://h5.examplevendor.example/protocol-config/exampleapp/30e43258fc7541edb9b37721a28d9364.html")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A non-200 code, null data or a thrown exception leaves the keys untouched,
                    // since the catch below swallows errors.
                    val result = AdShowHelper(2).createLookup().fetchAgreements()
                    if (result.code == 200 && result.data != null) {
                        for (item in result.data!!) {
                            item?.let {
                                // protocolType 1, 2, 7 and 8 map to the privacy, user, SDK-list
                                // and detailed-list keys; other types are skipped, and a later
                                // item with the same type overwrites an earlier one.
                                if (it.protocolType != null && it.protocolType == 1) {
                                    ResourceLookup.put("privacy_agreement", it.protocolUrl)
                                }
                                if (it.protocolType != null && it.protocolType == 2) {
                                    ResourceLookup.put("user_agreement", it.protocolUrl)
                                }
                                if (it.protocolType != null && it.protocolType == 7) {
                                    ResourceLookup.put("sdk_list_agreement", it.protocolUrl)
                                }
                                if (it.protocolType != null && it.protocolType == 8) {
                                    ResourceLookup.put("detailed_list_agreement", it.protocolUrl)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }
}
