/*
 * Builds a tab bar whose taps each put a new fragment into one container, and a balance line
 * showing the stored coin count. At creation it fetches system info; on success it stores the page
 * url and both offerwall keys and, if the url is not empty, opens WebActivity on top. The balance
 * is read only at creation and on a CoinsEvent from the default EventBus, so a changed coin count
 * shows once such an event is posted.
 */
package com.zenmeto.jiuyueliu.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.bean.SystemInfo
import com.zenmeto.jiuyueliu.databinding.MainTabItemBinding
import com.zenmeto.jiuyueliu.ui.CoinsEvent
import com.zenmeto.jiuyueliu.ui.CoinsFragment
import com.zenmeto.jiuyueliu.ui.Home
import com.zenmeto.jiuyueliu.ui.Trending
import com.zenmeto.jiuyueliu.utlis.BaseObserver
import com.zenmeto.jiuyueliu.utlis.RetrofitManager
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : AppCompatActivity() {
    /**
     * Each tab has a factory rather than an instance, so every tap builds a new fragment.
     */
    private val tabs = listOf<Pair<Int, () -> Fragment>>(
        R.string.tab_home to { Home() },
        R.string.tab_trending to { Trending() },
        R.string.tab_coins to { CoinsFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bar = findViewById<LinearLayout>(R.id.tabs)
        for ((name, fragment) in tabs) {
            val tab = MainTabItemBinding.inflate(layoutInflater, bar, true)
            tab.tabName.setText(name)
            tab.root.setOnClickListener { show(fragment()) }
        }
        // On recreation the fragment manager restores the shown fragment itself; showing Home
        // again would replace it.
        if (savedInstanceState == null) {
            show(Home())
        }
        showCoins()
        EventBus.getDefault().register(this)
        // The three zeros become the c, cr and ae query values of the request.
        RetrofitManager.getSystemInfo(object : BaseObserver<SystemInfo>() {
            override fun onSuccess(t: SystemInfo?, msg: String?) {
                val h5url = t?.h5url.orEmpty()
                SharePrefenceUtil.saveData("h5url", h5url)
                SharePrefenceUtil.saveData("tapjoykey", t?.tapjoykey.orEmpty())
                SharePrefenceUtil.saveData("ironskey", t?.ironskey.orEmpty())
                if (h5url.isNotEmpty()) {
                    startActivity(Intent(this@MainActivity, WebActivity::class.java))
                }
            }

            // On failure nothing is stored and the tabs stay on screen.
            override fun onFailed(msg: String?, code: Int?) {
            }
        }, 0, 0, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onCoinsEvent(event: CoinsEvent) {
        showCoins()
    }

    private fun showCoins() {
        findViewById<TextView>(R.id.coins).text = "Coins: ${SharePrefenceUtil.getIntValue("coin")}"
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
