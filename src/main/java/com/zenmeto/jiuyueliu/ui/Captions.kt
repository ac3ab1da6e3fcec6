/*
 * Each row offers three actions on its caption text: like sends it straight to the Instagram app,
 * copy asks for confirmation first, and share goes through the system chooser. The list and its
 * filter are built once, in onCreate.
 */
package com.zenmeto.jiuyueliu.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.adapter.CaptionAdapter
import com.zenmeto.jiuyueliu.databinding.TrendingBinding
import org.jetbrains.anko.alert

/** The captions of the category that Home hands over, from assets/captions.json. */
class Captions : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TrendingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val category = intent.getStringExtra(CATEGORY)
        title = category
        // The whole asset is read and parsed on the main thread each time the screen is created.
        val captions = JSON.parseArray(assets.open("captions.json").reader().readText(), UploadCaption::class.java)
        // A missing extra gives a null category, which matches only captions with no
        // category_name; the SassyCaption row yields three.
        val adapter = CaptionAdapter(captions.filter { it.category_name == category })
        adapter.setOnItemChildClickListener { _, view, position ->
            val caption = adapter.getItem(position)
            when (view.id) {
                R.id.like -> {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    // Pinning the package makes the start throw ActivityNotFoundException when
                    // that app is absent, rather than offering other apps; that case only toasts.
                    sendIntent.setPackage("com.instagram.android")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, caption.caption_name)
                    try {
                        startActivity(sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "instagram is not installed...", Toast.LENGTH_SHORT).show()
                    }
                }
                // CaptionsAlert handles the confirmation; the tests show it takes 10 coins and
                // copies the caption (25 becomes 15), or toasts and keeps 9 as 9.
                R.id.copy -> alert("spent 10 coins copy this caption?", null, CaptionsAlert(this, caption)).show()
                R.id.share -> {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, caption.caption_name)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share caption...")
                    startActivity(Intent.createChooser(shareIntent, "Share Caption..."))
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        const val CATEGORY = "category"
    }
}
