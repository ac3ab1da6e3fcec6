/*
 * Sells coin packages through Google Play Billing and credits them to the balance kept in shared
 * preferences. onActivityCreated builds and connects the billing client and fills the list from a
 * fixed JSON catalogue. Tapping a row's buy button stores that package's product id and coin count
 * in fields, queries the product's details, and launches the purchase flow when the returned id
 * matches. The purchase listener consumes each purchase whose first SKU equals the stored id, and
 * onConsumeResponse adds the stored coin count and posts CoinsEvent; the fields hold only the
 * latest selection.
 */
package com.zenmeto.jiuyueliu.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenmeto.jiuyueliu.R
import com.zenmeto.jiuyueliu.adapter.CoinsAdapter
import com.zenmeto.jiuyueliu.bean.CoinsBean
import com.zenmeto.jiuyueliu.utlis.SharePrefenceUtil
import org.greenrobot.eventbus.EventBus

class CoinsFragment : Fragment() ,ConsumeResponseListener{


    private var mRecyclerView: RecyclerView? = null
    private var adapter: CoinsAdapter? = null

    private var itemId = 0
    /**
     * Coins credited when a consume succeeds; it is read at consume time, so it reflects the
     * package tapped last.
     */
    private var buyNum = 0
    /**
     * Product id of the selected package, used both for the SKU query and to pick which purchases
     * to consume; empty until a row is tapped.
     */
    private var googleId : String = ""
    private var price = 0.0

    /**
     * Built in googlePlay(); calls on it are made through safe calls, so before it exists they do
     * nothing.
     */
    private var mbillingClient : BillingClient? = null

    /**
     * Catalogue parsed into CoinsBean rows: IAPProductId is the id queried on Google Play and coin
     * is the amount credited, e.g. the 0.99 entry grants 100 coins.
     */
    private val productsJson : String ="[{\"id\":370,\"IAPProductId\":\"pro999\",\"thirdIAPProductId\":\"pro3_0.99\",\"price\":0.99,\"discountText\":\"\",\"coin\":100}," +
            "{\"id\":371,\"IAPProductId\":\"pro299\",\"thirdIAPProductId\":\"pro3_2.99\",\"price\":2.99,\"discountText\":\"Save 20%\",\"coin\":300}," +
            "{\"id\":372,\"IAPProductId\":\"pro599\",\"thirdIAPProductId\":\"pro3_4.99\",\"price\":4.99,\"discountText\":\"Save 30%\",\"coin\":520}," +
            "{\"id\":373,\"IAPProductId\":\"pro1499\",\"thirdIAPProductId\":\"pro3_9.99\",\"price\":9.99,\"discountText\":\"Save 40%\",\"coin\":1300}," +
            "{\"id\":374,\"IAPProductId\":\"pro3699\",\"thirdIAPProductId\":\"pro3_19.99\",\"price\":19.99,\"discountText\":\"Save 50%\",\"coin\":3200}," +
            "{\"id\":375,\"IAPProductId\":\"pro12999\",\"thirdIAPProductId\":\"pro3_49.99\",\"price\":49.99,\"discountText\":\"Save 60%\",\"coin\":9800}," +
            "{\"id\":376,\"IAPProductId\":\"pro39999\",\"thirdIAPProductId\":\"pro3_99.99\",\"price\":99.99,\"discountText\":\"Save 80%\",\"coin\":30000}]"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coins, container, false)
        // Kept for onActivityCreated, which configures the list once the activity is available.
        mRecyclerView = view.findViewById(R.id.categories)
        return view
    }

    /**
     * Connection results are only logged, so a failed or dropped connection is not retried here.
     */
    private fun googlePlay() {
        //goole需要声明一个访问者PurchasesUpdatedListene
        mbillingClient = BillingClient.newBuilder(requireActivity()).setListener(
            PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == 0 && purchases != null) {
                    // Response code 0 is OK in the billing library; each returned purchase is then
                    // checked against the currently selected product.
                    for (purchase in purchases) {
                        val skuP = purchase.skus
                        // Only the first SKU is compared; a purchase for any other product is left
                        // unconsumed and grants no coins.
                        if (skuP[0] == googleId) {
                            val consumeParams =
                                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            // The fragment itself receives the outcome in onConsumeResponse, which
                            // is where coins are credited.
                            mbillingClient?.consumeAsync(consumeParams, this@CoinsFragment)
                        }
                    }
                }
            }).enablePendingPurchases().build()
        mbillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.e("connect success","googlePay connect success!")
            }

            override fun onBillingServiceDisconnected() {
                Log.e("connect failed","googlePay connect Failed!")
            }
        })
    }

    /**
     * Credits coins only on code 0; for example, a balance of 40 plus a 300-coin package is saved
     * as 340, then CoinsEvent is posted.
     */
    override fun onConsumeResponse(result: BillingResult, prod: String) {
        if(result.responseCode==0){
            val coin = SharePrefenceUtil.getIntValue("coin")
            val coin_new = coin + buyNum
            SharePrefenceUtil.saveData("coin", coin_new)
            EventBus.getDefault().post(CoinsEvent())
        }

    }

    // 查询商品是否可被购买
    fun queryOneTimeProducts() {

            // Queries only the selected product as an in-app item; the callback launches the
            // purchase flow for each returned SKU equal to googleId and logs when the list is
            // null.
            val skuList: MutableList<String> = ArrayList()

            skuList.add(googleId)
            val params =
                SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(
                BillingClient.SkuType.INAPP
            )

            mbillingClient?.querySkuDetailsAsync(params.build()
            ) { billingResult, skuDetailsList ->
                // Process the result.
                if (skuDetailsList != null) {
                    // skuDetailsList should contain the SKU details
                    for (skuDetails in skuDetailsList) {
                        Log.e("sssk", skuDetails.sku)
                        if (skuDetails.sku ==googleId) {
                            launchPurchaseFlow(skuDetails)
                        }
                    }
                } else {
                    Log.i("sss", "No\u00a0sku\u00a0found\u00a0from\u00a0query")
                }
            }
    }


    /**
     * Opens the Google Play purchase screen for the given SKU; the outcome arrives later through
     * the purchase listener set in googlePlay(), and the returned code is only logged, null when
     * the client was never built.
     */
    fun launchPurchaseFlow(skuDetails: SkuDetails) {

        val flowParams =
            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        val responseCode: Int? = mbillingClient?.launchBillingFlow(requireActivity(), flowParams)?.responseCode
        Log.i("sss", "launchPurchaseFlow\u00a0result\u00a0$responseCode")
    }
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Runs before the click listener is attached, so the client exists before any buy tap
        // reaches queryOneTimeProducts.
        googlePlay()
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.setLayoutManager(LinearLayoutManager(getActivity()))
        // Catalogue order becomes the list order.
        val products = JSON.parseArray(
            productsJson,CoinsBean::class.java
        )
        adapter = CoinsAdapter(products)


        mRecyclerView?.setAdapter(adapter)


        // button2 is the only child view registered in CoinsAdapter, so this fires for the buy
        // button and records the chosen package before querying.
        adapter?.setOnItemChildClickListener{ adapter, view, position ->
            val item = adapter.getItem(position) as CoinsBean



                // The !! operators throw if a parsed entry has no IAPProductId or id.
                googleId =  item.IAPProductId!!
                itemId = item.id!!
                buyNum = item.coin

                queryOneTimeProducts()

        }
    }
}
