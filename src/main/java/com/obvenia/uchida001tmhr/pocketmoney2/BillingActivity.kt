/*
 * Shows the in-app billing screen: it lists products that can still be bought and products already
 * bought, buys the checked ones and deletes stored purchase info for checked bought items. The
 * activity starts PurchaseService subclasses, and their callbacks rebuild both lists. Screen state
 * lives in the companion object so that the static nested service and adapter classes can reach
 * it. informPurchasedStatus removes owned SKUs from the offer lists, rebuilds the two ListViews
 * and the purchase database, and caches the remaining SkuDetails for the purchase button. A status
 * change triggers getPurchaseStatus again, which reruns that whole refresh.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obvenia.uchida001tmhr.billinglibrary.PurchaseService
import com.obvenia.uchida001tmhr.pocketmoney2.databinding.ActivityBillingBinding

/**
 * 課金画面のアクティビティ
 */
class BillingActivity : AppCompatActivity() {

    /**
     * State shared by the activity, the nested service subclasses and the adapters. Because it is
     * static, a new onCreate overwrites it, and each purchase-status callback replaces the lists
     * and adapters.
     */
    companion object {
        // コンテキスト
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

        // View Binding 宣言
        @SuppressLint("StaticFieldLeak")
        private lateinit var binding: ActivityBillingBinding

        // 商品アイテムのAdapter
        lateinit var listAdapterBuyable: ArrayAdapter<ItemBeanBuyable>
        /**
         * Reassigned on each refresh. The Buyable adapter's dialog and checkbox handlers call
         * notifyDataSetChanged on listAdapterBuyable, so it must point at the adapter currently on
         * screen.
         */
        lateinit var listAdapterBought: ArrayAdapter<ItemBeanBought>

        // 商品アイテムの配列
        private var listBuyable: MutableList<ItemBeanBuyable> = ArrayList()
        /**
         * Holds the bought rows whose isChecked flags the delete service reads when it picks
         * purchase tokens to delete.
         */
        private var listBought: MutableList<ItemBeanBought> = ArrayList()

        // アイテムリスト
        var skuList = ArrayList<String>()

        // skuDetails購入可能リスト
        private var skuDetailsListBuyable: List<SkuDetails> = emptyList()

        // 時間文字変換用連想配列
        val converter = mapOf(
            "P1M" to "/1month",
            "P6M" to "/6months",
            "P1Y" to "/1year"
        )

        // 定期購入アイテムの解説
        var descriptionMap = mapOf<String,String>()
    }

    /**
     * onCreate オーバーライド
     *
     * @param savedInstanceState
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before setContentView, because the static binding is used later
        // by the service callbacks.
        super.onCreate(savedInstanceState)

        // ViewBinding
        binding =  ActivityBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ツールバーをアクションバーとして設定
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The toolbar was just installed as the action bar, so supportActionBar is non-null here,
        // and the home button routes to onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.title_purchase)

        // The AlertDialog in ListAdapterBuyable and the ListAdapterBought construction use
        // mContext, so it must point at this activity before any service callback arrives.
        mContext = this

        // 購入済みかどうかを調べるアイテムのリスト
        skuList.clear()
        // Clearing first keeps a recreated activity from adding the same SKU twice, leaving
        // exactly one entry to query.
        skuList.add(resources.getString(R.string.purchaseItem))

        // アイテム購入用のPurchaseService
        class MyPurchaseServiceInPurchase(context: Context, activity: Activity) :
            MyPurchaseServiceBase(context, activity)

        // PurchaseServiceの実態を作成・Start
        val myPurchaseServiceInPurchase = MyPurchaseServiceInPurchase(applicationContext, this)
        // The instance's informStatusChanged, inherited from MyPurchaseServiceBase, refetches
        // status, so the delete service below forwards its status changes here.
        myPurchaseServiceInPurchase.startPurchaseService()

        // 購入済み情報消去用のPurchaseService
        class MyPurchaseServiceAfterDeleteInfo(context: Context, activity: Activity) :
            MyPurchaseServiceBase(context, activity) {
            // Forwards the change to the first service, whose inherited handler calls
            // getPurchaseStatus(skuList) and redraws both lists.
            override fun informStatusChanged() {
                myPurchaseServiceInPurchase.informStatusChanged()
            }

            // Only purchases whose first SKU matches a checked bought row are deleted. Bought rows
            // get a checkbox only for skuType 1, so only in-app items can be selected.
            override fun returnStoredPurchasedInfo(list: List<Purchase>) {
                val listToBeDeleted = ArrayList<PurchaseService.ToBeDeleted>()
                for (purchase in list) {
                    if (listBought.any { it.isChecked && it.itemId == purchase.skus[0] }) {
                        listToBeDeleted.add(PurchaseService.ToBeDeleted().apply { token = purchase.purchaseToken })
                    }
                }
                // This is called even when nothing matched. In that case it gets an empty list.
                deletePurchasedInfo(listToBeDeleted)
            }
        }

        // Starts the first status fetch. The two lists are filled later from
        // informPurchasedStatus.
        displayList()

        // 商品購入ボタン
        binding.buttonPurchase.setOnClickListener {
            // Collects the SkuDetails of checked buyable rows. For example, if rows A and B exist
            // with only B checked, and skuDetailsListBuyable holds A and B, only B's SkuDetails is
            // added.
            val selectedSkuDetails = arrayListOf<SkuDetails>()

            if (listBuyable.isNotEmpty()) {
                for (i in 0 until listBuyable.size) {
                    if (listBuyable[i].isChecked) {
                        for (j in 0 until skuDetailsListBuyable.size) {
                            if (listBuyable[i].itemId == skuDetailsListBuyable[j].sku) {
                                selectedSkuDetails.add(skuDetailsListBuyable[j])
                            }
                        }
                    }
                }
            }
                // Nothing is sent when no row is checked, or when the checked IDs are not in the
                // cached SkuDetails.
                if (selectedSkuDetails.isNotEmpty()) {
                    // A fresh service handles each purchase. Its inherited informStatusChanged
                    // refetches status once the purchase state changes.
                    val myPurchaseServiceInPurchase2 =
                        MyPurchaseServiceInPurchase(applicationContext, this)
                    myPurchaseServiceInPurchase2.buyItems(selectedSkuDetails)
                }
        }

        // 購入済み情報消去ボタン
        binding.buttonDeleteBoughtInfo.setOnClickListener {
            val myPurchaseServiceAfterDeleteInfo =
                MyPurchaseServiceAfterDeleteInfo(applicationContext, this)
            // This instance's returnStoredPurchasedInfo override is where the stored purchases are
            // filtered and deleted.
            myPurchaseServiceAfterDeleteInfo.getStoredPurchasedInfo()
        }
    }

    /**
     * displayList()
     * 購入状態を取得して表示する
     */
    private fun displayList() {
        // 表示用のPurchaseService
        class MyPurchaseServiceInPurchase(context: Context, activity: Activity) :
            MyPurchaseServiceBase(context, activity)

        // PurchaseServiceの実態を作成
        val mPurchaseService = MyPurchaseServiceInPurchase(applicationContext, this)
        // The local class adds nothing to MyPurchaseServiceBase, so the result arrives through the
        // base informPurchasedStatus.
        mPurchaseService.getPurchaseStatus(skuList)
    }

    /**
     * 上部ツールバーの戻るボタンクリック時の処理
     *
     * @param item MenuItem
     * @return boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the activity, and returning true marks the event as
            // handled.
            android.R.id.home -> {
                // Activityの終了
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * onKeyDown
     *
     * @param keyCode key code
     * @param event event
     * @return super.onKeyDownの結果
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key moves the whole task to the background. The key event is still passed on to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // バックグラウンドに回す
            moveTaskToBack(true)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * MyPurchaseServiceBase
     * 購入状態を受け取り、Activityの表示を更新する
     *
     * @constructor
     *
     * @param context context
     * @param activity activity
     */
    open class MyPurchaseServiceBase(context: Context, activity: Activity) :
        PurchaseService(context, activity) {

        /**
         *  本PurchaseServiceでは、アイテムを購入した場合はStatusChangedが必ず行われるので、
         *  この関数では処理は行わない
         *  データベースも、この関数で初期化などのクリア処理を行うと購入後StatusChangedが行われ
         *  ない場合に情報が消えてしまう。
         */
        override fun returnStoredPurchasedInfo(list: List<Purchase>) {
        }

        /**
         * 購入したアイテムの情報が戻ってくる
         * ここで購入情報を取得し、購入済み情報に基づいてBoughtのリストを変える
         * また、購入済みのアイテムをBuyableのリストから除く
         */
        override fun informPurchasedStatus(purchaseItems: PurchaseItems) {

            // 購入済及び定期購入中のアイテムタイプが購入可リストに表示しないように
            //
            //   inappの処理
            //
            val removeList1 = ArrayList<Int>()

            // Both lists must be non-empty. With no purchases, the offer list stays whole, and
            // with no offers, there is nothing to remove.
            if (!purchaseItems.inapp.skuDetails.isNullOrEmpty()) {
                if (!purchaseItems.inapp.purchaseList.isNullOrEmpty()) {
                    // y is the index of the current SkuDetails. It is recorded whenever some
                    // purchase's first SKU equals that entry's SKU.
                    var y = 0
                    for (i in purchaseItems.inapp.skuDetails!!) {
                        for (j in purchaseItems.inapp.purchaseList!!) {
                            if (j.skus[0] == i.sku) {
                                // For example, with skuDetails [A, B, C] and purchases [C, A],
                                // removeList1 becomes [0, 2]. Reversed removal drops index 2 and
                                // then index 0, which leaves [B].
                                removeList1.add(y)
                            }
                        }
                        y++
                    }

                    //    同じ商品情報を削除
                    //    for文での削除は中断され、配列の大きさが変わってIndexOutOfBoundsしてしまう
                    for (index in removeList1.asReversed()) {
                        purchaseItems.inapp.skuDetails!!.removeAt(index)
                    }
                }
            }

            // The index list is reused for subs. Without clearing it, in-app indices would also be
            // removed from the subscription offers.
            removeList1.clear()
            //
            //    subsの処理
            //
            if (!purchaseItems.subs.skuDetails.isNullOrEmpty()) {
                if (!purchaseItems.subs.purchaseList.isNullOrEmpty()) {
                    //    同じ商品情報を検出
                    //    同じ商品の場合、座標情報を控える
                    var y = 0
                    for (i in purchaseItems.subs.skuDetails!!) {
                        for (j in purchaseItems.subs.purchaseList!!) {
                            // Only the first SKU of each purchase is compared, the same as in the
                            // in-app pass.
                            if (j.skus[0] == i.sku) {
                                removeList1.add(y)
                            }
                        }
                        y++
                    }

                    //    同じ商品情報を削除
                    //    for文での削除は中断され、配列の大きさが変わってIndexOutOfBoundsしてしまう
                    for (index in removeList1.asReversed()) {
                        purchaseItems.subs.skuDetails!!.removeAt(index)
                    }
                }
            }

            // 購入可能アイテムのリストを表示
            displayBuyableList(purchaseItems)

            // 購入済アイテムのリストを表示
            displayBoughtList(purchaseItems)

            // 各アイテムの購入処理時、正しく情報がもらえるように
            if (purchaseItems.inapp.skuDetails != null && purchaseItems.subs.skuDetails != null) {
                val inappSkuDetails = purchaseItems.inapp.skuDetails!!
                val subsSkuDetails = purchaseItems.subs.skuDetails!!
                skuDetailsListBuyable = inappSkuDetails + subsSkuDetails
            }
        }

        /**
         * ステータスが変わった（購入処理の開始時と完了時）
         */
        override fun informStatusChanged() {
            // 購入状態を取り直す
            getPurchaseStatus(skuList)
        }

        /**
         * アイテムリストBuyableを作成し画面に表示
         *
         * @param purchaseItems PurchaseItems
         */
        private fun displayBuyableList(purchaseItems: PurchaseItems) {
            // A new list is built each time, so rows and checkbox selections from the previous
            // refresh are dropped.
            listBuyable = ArrayList()
            // inappの処理
            if (!purchaseItems.inapp.skuDetails.isNullOrEmpty()) {
                for (i in purchaseItems.inapp.skuDetails!!) {
                    val item = ItemBeanBuyable()
                    item.itemId = i.sku
                    item.price = i.price
                    item.priceCurrencyCode = i.priceCurrencyCode
                    // 1: アプリ内課金
                    item.skuType = 1
                    listBuyable.add(item)
                }
            }
            // subsの処理
            if (!purchaseItems.subs.skuDetails.isNullOrEmpty()) {
                for (i in purchaseItems.subs.skuDetails!!) {
                    val item = ItemBeanBuyable()
                    item.itemId = i.sku
                    item.price = i.price
                    // getValue throws if subscriptionPeriod is not P1M, P6M or P1Y. For example,
                    // P1M becomes "/1month".
                    item.period = converter.getValue(i.subscriptionPeriod)
                    item.priceCurrencyCode = i.priceCurrencyCode
                    // 2: 定期購入
                    item.skuType = 2
                    listBuyable.add(item)
                }
            }

            // ListAdapterBuyable reads listBuyable, which has already been filtered by
            // informPurchasedStatus, so owned items never appear here.
            listAdapterBuyable = ListAdapterBuyable(thisContext, listBuyable)
            binding.listViewBuyableList.adapter = listAdapterBuyable
        }

        /**
         * アイテムリストBoughtを作成し画面に表示
         *
         * @param purchaseItems PurchaseItems
         */
        private fun displayBoughtList(purchaseItems: PurchaseItems) {
            // データベースを削除
            val databaseManager = DatabaseManager()
            // The purchase table is cleared on every refresh and rewritten only from the current
            // purchase lists. With no purchases, it stays empty.
            databaseManager.deleteDatabase_PurchaseDatabase()

            listBought = ArrayList()
            // inappの処理
            if (!purchaseItems.inapp.purchaseList.isNullOrEmpty()) {
                for (i in purchaseItems.inapp.purchaseList!!) {
                    val item = ItemBeanBought()
                    item.itemId = i.skus[0]
                    // skuType 1 gives the in-app row layout, which is the only bought layout with
                    // a delete checkbox.
                    item.skuType = 1
                    listBought.add(item)
                }

                // データベースに購入済みアイテムを書き込む
                // INAPP_PURCHASED,SUBS_PURCHASED
                databaseManager.insertDatabase_PurchaseDatabase(
                    databaseManager.DB_PURCHASED_YES,
                    databaseManager.DB_PURCHASED_NOT_AVAILABLE
                )
            }

            // subsの処理
            if (!purchaseItems.subs.purchaseList.isNullOrEmpty()) {
                for (i in purchaseItems.subs.purchaseList!!) {
                    val item = ItemBeanBought()
                    item.itemId = i.skus[0]
                    item.skuType = 2
                    listBought.add(item)
                }

                // データベースに購入済みアイテムを書き込む
                // INAPP_PURCHASED,SUBS_PURCHASED
                databaseManager.insertDatabase_PurchaseDatabase(
                    databaseManager.DB_PURCHASED_NOT_AVAILABLE,
                    databaseManager.DB_PURCHASED_YES
                )
            }

            // This is built with the static mContext, while the buyable adapter uses thisContext.
            listAdapterBought = ListAdapterBought(mContext, listBought)
            binding.listViewBoughtItemList.adapter = listAdapterBought
        }
    }

    /**
     * アイテムデータ構造版（購入可能化）
     */
    class ItemBeanBuyable {
        lateinit var itemId: String
        lateinit var price: String
        /**
         * This is set only for subscriptions. Reading it on an in-app item throws, so getView
         * reads it only when skuType is 2.
         */
        lateinit var period: String
        lateinit var priceCurrencyCode: String
        /**
         * 1 means in-app and 2 means subscription. Both adapters treat any value other than 1 as a
         * subscription layout.
         */
        var skuType: Int = 0
        /**
         * This holds the selection, because rows are re-inflated on each refresh and cannot keep
         * checkbox state.
         */
        var isChecked: Boolean = false
    }

    /**
     * アイテムデータ構造版（定期購入中=>購入済に統合）
     */
    class ItemBeanBought {
        lateinit var itemId: String
        var skuType: Int = 0
        var isChecked: Boolean = false
    }

    /**
     * カスタムリストアダプタ
     */
    class ListAdapterBuyable(context: Context, private val objects: List<ItemBeanBuyable>) :
        ArrayAdapter<ItemBeanBuyable>(context, 0, objects) {

        /**
         * These fields hold only the views of the most recently built row. Each getView call
         * overwrites them.
         */
        private var mTextViewBuyableItem: TextView? = null
        private var mTextViewBuyableItemPrice: TextView? = null
        private var mTextViewBuyableItemPeriod: TextView? = null
        private var mCheckBoxBuyableItem: CheckBox? = null

        private val mInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The recycled view is kept only when getItem returns null. Otherwise a new row is
            // always inflated, which is why the ViewHolder warning is suppressed.
            var viewToBeReturned: View? = convertView
            val item = getItem(position)
            if (item != null) {
                viewToBeReturned = when (item.skuType) {
                        1 -> {
                                mInflater.inflate(R.layout.billing_buyable_list_item_inapp, null)
                        }
                        else -> {
                            mInflater.inflate(R.layout.billing_buyable_list_item_subs, null)
                        }
                    }
                mTextViewBuyableItem = viewToBeReturned
                    ?.findViewById(R.id.textViewBuyableItem)
                // The SKU ID itself is shown, not a product title.
                mTextViewBuyableItem!!.text = item.itemId

                mTextViewBuyableItemPrice = viewToBeReturned
                    ?.findViewById(R.id.textViewBuyableItemPrice)
                mTextViewBuyableItemPrice!!.text = item.price

                if (item.skuType == 2) {
                    mTextViewBuyableItemPeriod = viewToBeReturned
                        ?.findViewById(R.id.textViewBuyableItemPeriod)
                    // The period text looks like "/1month" and is shown right after the price.
                    mTextViewBuyableItemPeriod!!.text = item.period
                }

                mCheckBoxBuyableItem = viewToBeReturned
                    ?.findViewById(R.id.checkBoxBuyableItem)
                // The saved state is applied before the listener is attached. This is safe here
                // because the view is freshly inflated with no listener, so setting it does not
                // open the subscription dialog while the row is drawn.
                mCheckBoxBuyableItem!!.isChecked = item.isChecked

                // Checking an in-app row selects it at once. Checking a subscription row first
                // shows its description, price and period, and the dialog's buttons set the final
                // state. Each path ends with notifyDataSetChanged, which redraws the rows from
                // isChecked.
                mCheckBoxBuyableItem!!.setOnCheckedChangeListener { _, isChecked ->
                    if(isChecked) {
                        // SKUタイプがsubsの場合（定期購入）
                        if (item.skuType == 2) {
                            // descriptionMap[item.itemId].toString() turns a missing entry into
                            // the text "null".
                            val resources = context.resources
                            val message =
                                resources.getString(R.string.subs_message_01) +
                                        descriptionMap[item.itemId].toString() + "\n" +
                                        resources.getString(R.string.subs_message_02) +
                                        item.price +
                                        item.period + "\n" +
                                        resources.getString(R.string.subs_message_03) +
                                        "\n" +
                                        resources.getString(R.string.subs_message_04)
                            // This uses the activity context from the companion, because a dialog
                            // needs an activity window.
                            AlertDialog.Builder(mContext)
                                .setMessage(message)
                                .setPositiveButton(R.string.subs_buy) { _, _ ->
                                    item.isChecked = true
                                    listAdapterBuyable.notifyDataSetChanged()
                                }
                                .setNegativeButton(R.string.subs_no) { _, _ ->
                                    item.isChecked = false
                                    listAdapterBuyable.notifyDataSetChanged()
                                }
                                .show()
                        }
                        // それ以外の場合（アプリ内課金）
                        else {
                            item.isChecked = true
                            listAdapterBuyable.notifyDataSetChanged()
                        }
                    } else {
                        item.isChecked = false
                        listAdapterBuyable.notifyDataSetChanged()
                    }
                }
            }
            // With a non-null item this is always the new inflated row.
            return viewToBeReturned!!
        }

        override fun getCount(): Int {
            // The count comes from the same list that was given to the ArrayAdapter constructor.
            return objects.size
        }
    }

    class ListAdapterBought(context: Context, private val objects: List<ItemBeanBought>) :
        ArrayAdapter<ItemBeanBought>(context, 0, objects) {
        private var mTextViewPurchaseItem: TextView? = null
        private var mCheckBoxPurchaseItem: CheckBox? = null

        private val mInflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewToBeReturned: View? = convertView
            val item = getItem(position)
            if (item != null) {
                // The bought row layout is chosen the same way as for buyable rows: 1 is in-app
                // and anything else is a subscription.
                viewToBeReturned = when (item.skuType) {
                        1 -> {
                            mInflater.inflate(R.layout.billing_bought_list_item_inapp, null)
                        }
                        else -> {
                            mInflater.inflate(R.layout.billing_bought_list_item_subs, null)
                        }
                    }

                mTextViewPurchaseItem = viewToBeReturned
                    ?.findViewById(R.id.textViewBoughtItem)
                mTextViewPurchaseItem!!.text = item.itemId

                // Only in-app rows get a delete checkbox. Subscription rows are display only.
                if (item.skuType == 1) {
                    mCheckBoxPurchaseItem = viewToBeReturned
                        ?.findViewById(R.id.checkBoxBoughtItem)

                    // 常にfalseで初期化
                    mCheckBoxPurchaseItem!!.isChecked = false
                    // The checkbox writes straight into item.isChecked, which the delete service's
                    // returnStoredPurchasedInfo reads to choose tokens.
                    mCheckBoxPurchaseItem!!.setOnCheckedChangeListener { _, isChecked ->
                        item.isChecked = isChecked
                    }
                }
            }
            // The view returned follows the same rule as the buyable adapter, based on whether
            // getItem returns null.
            return viewToBeReturned!!
        }

        override fun getCount(): Int {
            return objects.size
        }
    }

}
